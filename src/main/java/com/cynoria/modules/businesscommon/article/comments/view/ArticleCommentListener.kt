package com.cynoria.modules.businesscommon.article.comments.view

/**
 * All hooks do nothing by default; override only those needed.
 */
open class ArticleCommentListener {
    open fun onItemClicked(item: ArticleCommentPresenter?) {

    }

    open fun onItemPartClicked(item: ArticleCommentPresenter?, pos: Int) {

    }

    open fun onItemLongClicked(item: ArticleCommentPresenter?) {

    }

}
