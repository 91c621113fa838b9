/*
 * Holds one VipSubscribeEntity, a click callback and a mutable checked flag. The base item data is
 * null, so VipSinglePayVh reads these properties directly.
 */
package com.cynoria.modules.mine.business.vip.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeEntity

@RenderedViewHolder(VipSinglePayVh::class)
class VipSinglePayPresenter(checked: Boolean,
                            val info: VipSubscribeEntity,
                            val singleClick: (VipSubscribeEntity) -> Unit): BaseSelfRefreshPresenter<Any>(null) {
    private var isChecked: Boolean = checked
    fun isChecked(): Boolean = isChecked
    /**
     * Stores the flag, then calls the inherited refreshSelf(), so a later bind reads the new
     * value.
     */
    fun setChecked(checked: Boolean){
        isChecked = checked
        refreshSelf()
    }
}
