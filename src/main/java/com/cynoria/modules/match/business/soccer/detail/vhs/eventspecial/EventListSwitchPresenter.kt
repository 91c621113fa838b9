/*
 * Self-refreshing row with no item data, rendered by EventListSwitchItemVh, that carries an
 * optional index and an EventStartEndListener.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(EventListSwitchItemVh::class)
class EventListSwitchPresenter: BaseSelfRefreshPresenter<Any>(null) {
    var index: Int? = null
    var listener: EventStartEndListener? = null
}
