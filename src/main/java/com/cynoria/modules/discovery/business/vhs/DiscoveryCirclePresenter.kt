/*
 * Presents a single PageModuleCircle as its own item, rendered by DiscoveryModelCircleItemVh
 * rather than the list-level circle view holder.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.PageModuleCircle

@RenderedViewHolder(DiscoveryModelCircleItemVh::class)
class DiscoveryCirclePresenter(info: PageModuleCircle) :
    BaseSelfRefreshPresenter<PageModuleCircle>(info) {
}
