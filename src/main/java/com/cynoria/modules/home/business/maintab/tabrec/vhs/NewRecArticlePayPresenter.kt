/*
 * Holds one article with a showMatch flag and an ArticleStateBinder, whose listeners follow the
 * presenter's bind and unbind on the self-refresh adapter.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.vhs.ArticleStateBinder

@RenderedViewHolder(NewRecArticlePayItemVh::class)
class NewRecArticlePayPresenter(
    articleModel: CommonArticleModel,
    val showMatch: Boolean
) : BaseSelfRefreshPresenter<CommonArticleModel>(articleModel) {
    /**
     * Built once per presenter and given this presenter.
     */
    val articleBinder = ArticleStateBinder(this)

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // Registers after the base bind step.
        articleBinder.registerListeners()
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        // Unregisters after the base unbind, in the same order as bind.
        articleBinder.unregisterListeners()
    }
}
