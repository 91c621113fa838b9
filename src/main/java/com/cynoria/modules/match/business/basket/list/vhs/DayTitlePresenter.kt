/*
 * Holds the day-heading text that MatchBasketListDayTitleItemVh shows, and passes no backing data
 * to the base presenter.
 */
package com.cynoria.modules.match.business.basket.list.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchBasketListDayTitleItemVh::class)
class DayTitlePresenter protected constructor() : BasePresenter<Any>(null), BasketItemMarker {
    val title: String? = null
}
