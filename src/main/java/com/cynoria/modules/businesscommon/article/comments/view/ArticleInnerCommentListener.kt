/*
 * Overridable no-op hooks for a more-row tap and a reply long press.
 */
package com.cynoria.modules.businesscommon.article.comments.view

open class ArticleInnerCommentListener {
    open fun onMoreClick(item: ArticleInnerCommentMorePresenter?) {

    }

    open fun onLongClick(item: ArticleInnerCommentPresenter?) {

    }
}
