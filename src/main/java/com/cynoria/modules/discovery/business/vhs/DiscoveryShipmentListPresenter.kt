/*
 * Wraps a non-null list of ShipmentModel in a self-refreshing presenter bound to
 * DiscoveryModelShipmentVh.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.ShipmentModel

@RenderedViewHolder(DiscoveryModelShipmentVh::class)
class DiscoveryShipmentListPresenter(info: List<ShipmentModel>) :
    BaseSelfRefreshPresenter<List<ShipmentModel>>(info)
