/*
 * Describes the screen the comment presenter drives: it hosts the input launch, replaces or
 * appends list items, closes refresh and load-more with success and hasMore flags, inserts a
 * locally sent comment and marks a reply target.
 */
package com.cynoria.modules.businesscommon.article.comments

import androidx.fragment.app.Fragment
import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.cynoria.modules.businesscommon.article.comments.view.ArticleCommentItem

interface ArticleCommentView : BaseMvpContract.IMvpView {

    fun getHostFragment(): Fragment?

    fun showRefreshedComments(commentList: List<Any>?)

    fun appendComments(commentList: List<Any>?)

    fun finishRefresh(success: Boolean, hasMore: Boolean)

    fun finishLoadMore(success: Boolean, hasMore: Boolean)

    fun insertCommentItem(item: ArticleCommentItem)

    fun setReplyTarget(target: ArticleCommentModel?)

}
