/*
 * Wraps a GlobalModel in a BaseSelfRefreshPresenter, with DiscoveryModelGlobalVh named by the
 * annotation as its rendering view holder.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.GlobalModel

@RenderedViewHolder(DiscoveryModelGlobalVh::class)
class DiscoveryGlobalPresenter(info: GlobalModel) : BaseSelfRefreshPresenter<GlobalModel>(info) {

}
