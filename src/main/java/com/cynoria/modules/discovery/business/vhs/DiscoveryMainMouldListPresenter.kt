/*
 * Holds a list of PageModuleMainMould as the data of a self-refreshing presenter bound through its
 * annotation to DiscoveryModelMainMouldVh.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.PageModuleMainMould

@RenderedViewHolder(DiscoveryModelMainMouldVh::class)
class DiscoveryMainMouldListPresenter(mould: List<PageModuleMainMould>) :
    BaseSelfRefreshPresenter<List<PageModuleMainMould>>(mould)
