/*
 * Turns a comment-list response into the flat list of presenter items shown on screen. Each
 * top-level comment becomes an ArticleCommentPresenter carrying the shared header listener and its
 * quote text. Its nested comments become inner presenters held in the header's extraItems, not in
 * the returned list. A "more" item follows them when replyNum is larger than the number of nested
 * comments.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import com.cynoria.common.util.StringUtils
import com.cynoria.modules.businesscommon.article.comments.view.ArticleCommentListener
import com.cynoria.modules.businesscommon.article.comments.view.ArticleCommentPresenter
import com.cynoria.modules.businesscommon.article.comments.view.ArticleInnerCommentListener
import com.cynoria.modules.businesscommon.article.comments.view.ArticleInnerCommentMorePresenter
import com.cynoria.modules.businesscommon.article.comments.view.ArticleInnerCommentPresenter

class CommentListBuilder(private var headerListener: ArticleCommentListener?,
                         private var actionListener: ArticleInnerCommentListener?) {

    /**
     * Returns the same field that the "more" item reads directly.
     */
    fun getActionListener(): ArticleInnerCommentListener? {
        return actionListener
    }

    /**
     * Returns null, never an empty list, when the response or its list is null or empty.
     */
    fun buildCommentItems(resp: ArticleCommentsListResp?): ArrayList<Any>? {
        val commentList = resp?.commentList
        if (commentList.isNullOrEmpty()) return null
        val commentItemPresenter = ArrayList<Any>()
        val maxIndex = commentList.size - 1
        for (index: Int in 0..maxIndex) {
            val model = commentList[index]
            // Writes the position into the model itself, so the parsed models are changed in
            // place; for example, the third comment gets "2".
            model.poi = index.toString() + ""
            val header = ArticleCommentPresenter(model)
            commentItemPresenter.add(header)
            header.listener = headerListener
            header.summary = model.genReferCommentSpan()
            val innerList = model.innerList
            if (!innerList.isNullOrEmpty()) {
                val innerItemPresenter = ArrayList<Any?>(innerList.size)
                // extraItems refers to this same list, so items added below appear on the header
                // without being assigned again.
                header.extraItems = innerItemPresenter
                innerList.forEach { innerModel: ArticleCommentModel ->
                    ArticleInnerCommentPresenter(innerModel).apply {
                        listener = getActionListener()
                        content = innerModel.genInnerCommentSpan()
                        innerItemPresenter.add(this)
                    }
                }
                // 更多评论展示
                val moreNum = StringUtils.parseIntOrDefault(model.replyNum, 0) - innerList.size
                if (moreNum > 0) {
                    ArticleInnerCommentMorePresenter(model).apply {
                        listener = actionListener
                        innerItemPresenter.add(this)
                        moreCount = moreNum
                    }
                }
            }
        }
        return commentItemPresenter
    }

}
