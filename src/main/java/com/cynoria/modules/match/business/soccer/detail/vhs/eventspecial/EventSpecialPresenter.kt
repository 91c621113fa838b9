/*
 * Wraps a nullable EventSpecialModel as row data for EventSpecialItemVh, along with the host and
 * guest names, either of which may be null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel

@RenderedViewHolder(EventSpecialItemVh::class)
class EventSpecialPresenter(
    val hostName: String?,
    val guestName: String?,
    model: EventSpecialModel?): BasePresenter<EventSpecialModel>(model)
