/*
 * Wraps a list of VipSubscribeRecord as item data; the annotation names LedItemVh as its view
 * holder class.
 */
package com.cynoria.modules.mine.business.vip.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeRecord

@RenderedViewHolder(LedItemVh::class)
class VipSubscribeRecordPresenter(info: List<VipSubscribeRecord>): BaseSelfRefreshPresenter<List<VipSubscribeRecord>>(info) {
}
