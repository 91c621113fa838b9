/*
 * Wraps one HomePageFilterModel for a line filter chip. It holds the click listener and a selected
 * flag that HomeRecLineFilterVh reads on each bind. The annotation names that holder as the view
 * used to render it.
 */
package com.cynoria.modules.home.business.maintab.tabpredict.filter

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomePageFilterModel

@RenderedViewHolder(HomeRecLineFilterVh::class)
class LineFilterPresenter(model: HomePageFilterModel?, private var listener: LineFilterListener?) : BaseSelfRefreshPresenter<HomePageFilterModel>(model) {

    private var selected = false

    fun getListener() = listener

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
