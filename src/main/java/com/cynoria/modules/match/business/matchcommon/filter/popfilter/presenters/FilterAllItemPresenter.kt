/*
 * Backs a toggle row rendered by FilterAllItemPresenterVh, which reads selected to set its radio
 * and reports taps to listener; it passes null as its data.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(FilterAllItemPresenterVh::class)
class FilterAllItemPresenter(
    val listener: ToggleListener? = null,
) : BaseSelfRefreshPresenter<Any>(null) {
    var selected: Boolean = false

    fun isSelected(): Boolean = selected
}
