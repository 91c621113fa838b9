/*
 * Title item for PlayerDataTitleVh that carries no item data. It keeps the constructor's selection
 * callback as selectListener and a selected index that starts at 0.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PlayerDataTitleVh::class)
class PlayerDataTitlePresenter(selected: (Int) -> Unit) :
    BaseSelfRefreshPresenter<Any?>(null) {

    val selectListener = selected

    var selectedIndex = 0

    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
    }

}
