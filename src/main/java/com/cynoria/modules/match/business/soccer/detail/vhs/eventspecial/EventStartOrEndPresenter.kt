/*
 * Empty class whose only role is its binding to EventStartOrEndVh.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(EventStartOrEndVh::class)
class EventStartOrEndPresenter
