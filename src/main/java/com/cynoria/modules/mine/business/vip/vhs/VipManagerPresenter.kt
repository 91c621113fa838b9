/*
 * Wraps one VipManagerEntity as BaseSelfRefreshPresenter item data; the annotation names
 * VipManagerItemVh as its view holder class.
 */
package com.cynoria.modules.mine.business.vip.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vip.entity.VipManagerEntity

@RenderedViewHolder(VipManagerItemVh::class)
class VipManagerPresenter(info: VipManagerEntity): BaseSelfRefreshPresenter<VipManagerEntity>(info) {
}
