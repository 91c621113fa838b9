package com.cynoria.modules.mine.business.combo.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.itemrefresh.RVItem
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.combo.model.InternalComboDetail

/**
 * One combo of the subscribe page. Its item data is the selected position shared by all rows;
 * the row is marked when that equals its own position.
 */
@RenderedViewHolder(ComboItemVh::class)
class ComboItem(
    selectedIndex: Int,
    val detail: InternalComboDetail,
    val listener: ComboItemListener?
) : BaseSelfRefreshPresenter<Int>(selectedIndex), RVItem<ComboItemVh> {

    /** Stores the new selection and redraws this row. */
    fun updateSelection(selectedIndex: Int) {
        itemData = selectedIndex
        refreshSelf()
    }
}
