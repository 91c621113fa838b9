/*
 * Receives a possibly null article presenter of any model type.
 */
package com.cynoria.modules.businesscommon.article.vhs

interface PresenterListener {
    fun onChanged(presenter: ArticlePresenter<*>?)
}
