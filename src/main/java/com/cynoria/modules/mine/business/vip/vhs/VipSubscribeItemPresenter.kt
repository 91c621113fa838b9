/*
 * Wraps one VipSubscribeEntity with a callback taking two strings, and lets its checked value be
 * changed in place.
 */
package com.cynoria.modules.mine.business.vip.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeEntity

@RenderedViewHolder(VipSubscribeItemVh::class)
class VipSubscribeItemPresenter(info: VipSubscribeEntity,
                                val callBack: (String,String) -> Unit): BaseSelfRefreshPresenter<VipSubscribeEntity>(info){

    /**
     * Writes checked straight into the shared entity, then calls refreshSelf(); VipSubscribeItemVh
     * treats only 1 as selected.
     */
    fun updateChecked(checked: Int){
        itemData.checked = checked
        refreshSelf()
    }

}
