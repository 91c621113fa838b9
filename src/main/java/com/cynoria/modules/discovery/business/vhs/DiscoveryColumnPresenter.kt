/*
 * Presents a single PageModuleColumn as its own item, rendered by DiscoveryModelColumnItemVh
 * rather than the list-level column view holder.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.PageModuleColumn

@RenderedViewHolder(DiscoveryModelColumnItemVh::class)
class DiscoveryColumnPresenter(info: PageModuleColumn) :
    BaseSelfRefreshPresenter<PageModuleColumn>(info) {
}
