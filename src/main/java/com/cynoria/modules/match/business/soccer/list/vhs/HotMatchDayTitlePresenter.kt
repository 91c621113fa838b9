/*
 * List item that carries only a title. The annotation ties it to HotMatchDayTitleItemVh, it is
 * marked as a SoccerHeaderItem, and its base payload is null.
 */
package com.cynoria.modules.match.business.soccer.list.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(HotMatchDayTitleItemVh::class)
class HotMatchDayTitlePresenter(
    val title: String?
) : BasePresenter<Any>(null), SoccerHeaderItem
