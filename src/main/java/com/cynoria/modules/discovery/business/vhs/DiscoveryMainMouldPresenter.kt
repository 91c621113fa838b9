/*
 * Wraps one PageModuleMainMould in a BaseSelfRefreshPresenter, with DiscoveryModelMainMouldItemVh
 * named by the annotation as its rendering view holder and no added behaviour.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.PageModuleMainMould

@RenderedViewHolder(DiscoveryModelMainMouldItemVh::class)
class DiscoveryMainMouldPresenter(info: PageModuleMainMould) :
    BaseSelfRefreshPresenter<PageModuleMainMould>(info) {


}
