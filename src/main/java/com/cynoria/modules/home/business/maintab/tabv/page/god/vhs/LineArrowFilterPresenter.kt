/*
 * Holds one filter option for a self-refreshing row; the selected key is the row's item data.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.god.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VFilterModel

@RenderedViewHolder(LineArrowFilterVh::class)
class LineArrowFilterPresenter(
    val filterModel: VFilterModel,
    selectedKey: String,
    val onLinearClick: (key: String) -> Unit,
) : BaseSelfRefreshPresenter<String>(selectedKey) {

    /**
     * Stores the new key before refreshSelf, so the rebind compares the new key with
     * filterModel.key and restyles only this row.
     */
    fun updateSelectedKey(key: String) {
        this.setItemData(key)
        this.refreshSelf()
    }
}
