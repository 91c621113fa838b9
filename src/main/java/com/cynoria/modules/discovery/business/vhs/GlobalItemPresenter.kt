/*
 * Wraps a GlobalItemModel together with a type string kept as a public property, rendered by
 * DiscoveryModelGlobalItemView.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.GlobalItemModel

@RenderedViewHolder(DiscoveryModelGlobalItemView::class)
class GlobalItemPresenter(info: GlobalItemModel, val type: String) :
    BaseSelfRefreshPresenter<GlobalItemModel>(info) {

}
