/*
 * Functional callback that binds a home-list article presenter at a list position.
 */
package com.cynoria.modules.businesscommon.article.vhs

fun interface ArticleItemBinder {
    fun bind(presenter: HomeListSimpleArticlePresenter?, position: Int)
}
