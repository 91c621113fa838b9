package com.cynoria.modules.businesscommon.article.comments.view

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel

/**
 * The "view all replies" row under a top comment's replies (CommentListBuilder adds it when replies
 * are hidden); a tap goes to the listener's onMoreClick.
 */
@RenderedViewHolder(ArticleInnerCommentMoreVh::class)
class ArticleInnerCommentMorePresenter(model: ArticleCommentModel?) : BasePresenter<ArticleCommentModel>(model) {
    var listener: ArticleInnerCommentListener? = null

    /** Replies not shown under the comment. */
    var moreCount: Int = 0

    /** The comment's reply count as the backend gives it. */
    val replyCount: String?
        get() = getItemData()?.replyNum
}
