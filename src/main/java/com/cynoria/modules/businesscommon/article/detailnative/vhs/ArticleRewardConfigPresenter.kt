/*
 * Presenter for one reward config row, rendered by ArticleRewardItemVh. It keeps its nullable
 * config in its own field and passes null item data to the base, so the row's data comes from
 * config. The owner sets listener after construction.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse

@RenderedViewHolder(ArticleRewardItemVh::class)
class ArticleRewardConfigPresenter(
    val config: ArticleRewardConfigResponse?,
) : BaseSelfRefreshPresenter<Any>(null) {

    var listener: ArticleRewardConfigListener? = null
    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        // The listener is cleared after the base unbind, so an unbound presenter no longer holds
        // its callback owner.
        listener = null
    }
}
