/*
 * Self-refreshing header row with no item data, rendered by EventSpecialTopItemVh, holding
 * expanded and selected flags and a SpecialSelectListener.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(EventSpecialTopItemVh::class)
class EventSpecialTopPresenter(
    val hostName: String? = null,
    val guestName: String? = null
): BaseSelfRefreshPresenter<Any>(null) {
    var expanded = false

    var selected = false
        set(value) {
            field = value
            refreshSelf()
        }

    var listener: SpecialSelectListener? = null
}
