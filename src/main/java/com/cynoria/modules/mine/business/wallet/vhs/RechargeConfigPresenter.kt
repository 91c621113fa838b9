/*
 * Holds one recharge config and its listener, and keeps the selected row index as item data for
 * RechargeConfigItemVh.
 */
package com.cynoria.modules.mine.business.wallet.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigModel

@RenderedViewHolder(RechargeConfigItemVh::class)
class RechargeConfigPresenter(val config: RechargeConfigModel, selectedPosition: Int?, val listener: RechargeConfigListener?) : BaseSelfRefreshPresenter<Int>(selectedPosition) {

    /**
     * Stores the new index, then refreshSelf redraws this row so its highlight matches.
     */
    fun setSelectedPosition(pos: Int) {
        setItemData(pos)
        refreshSelf()
    }

}
