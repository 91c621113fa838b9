/*
 * Wraps a single ShipmentModel in a self-refreshing presenter bound by annotation to
 * DiscoveryModelShipmentItemVh.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.ShipmentModel

@RenderedViewHolder(DiscoveryModelShipmentItemVh::class)
class DiscoveryShipmentItemPresenter(info: ShipmentModel) :
    BaseSelfRefreshPresenter<ShipmentModel>(info)
