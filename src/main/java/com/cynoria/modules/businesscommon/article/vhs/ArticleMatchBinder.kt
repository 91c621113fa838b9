/*
 * Callback that binds a possibly null match-article presenter at a position.
 */
package com.cynoria.modules.businesscommon.article.vhs

interface ArticleMatchBinder {
    fun bind(presenter: ArticleMatchPresenter?, position: Int)
}
