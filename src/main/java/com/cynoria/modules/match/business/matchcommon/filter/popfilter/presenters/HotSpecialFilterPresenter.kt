/*
 * Row model for FilterHotSpecialItemVh: passes no data to its base class and declares a read-only
 * item list initialised to null.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(FilterHotSpecialItemVh::class)
class HotSpecialFilterPresenter() : BaseSelfRefreshPresenter<Any>(null) {
    val items: List<Any>? = null
}
