package com.cynoria.modules.businesscommon.article.comments.view

/**
 * All hooks do nothing by default; override only those needed.
 */
open class ArticleCommentListener {
    open fun onItemClicked(item: ArticleCommentPresenter?) {
        onItemClick(item)
    }

    open fun onItemPartClicked(item: ArticleCommentPresenter?, pos: Int) {
        onReplyClick(item, pos)
    }

    open fun onItemLongClicked(item: ArticleCommentPresenter?) {
        onLongClick(item)
    }

    // The article page's names for the three: a tap, a long press, the replies part (with the replies not listed).
    open fun onItemClick(item: ArticleCommentPresenter?) {
    }

    open fun onLongClick(item: ArticleCommentPresenter?) {
    }

    open fun onReplyClick(item: ArticleCommentPresenter?, replyCount: Int) {
    }

}
