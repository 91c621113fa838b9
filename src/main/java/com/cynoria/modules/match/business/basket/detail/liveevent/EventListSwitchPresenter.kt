/*
 * Holds the switch row's state for EventListSwitchItemVh: the tap callback and which tab, 1 or 2,
 * starts selected.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(EventListSwitchItemVh::class)
class EventListSwitchPresenter :BaseSelfRefreshPresenter<Any>(null){
    var listener: EventTabCallback? = null
    var tabType: Int? = null
}
