/*
 * Wraps a whole list of PageModuleCircle entries as one presenter item, rendered by the
 * DiscoveryModelCircleVh that the annotation names.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.PageModuleCircle

@RenderedViewHolder(DiscoveryModelCircleVh::class)
class DiscoveryCircleListPresenter(info: List<PageModuleCircle>) :
    BaseSelfRefreshPresenter<List<PageModuleCircle>>(info) {

}
