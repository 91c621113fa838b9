/*
 * Presenter for the fixed subtitle row of the win/handicap table; it carries no item data.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(WinHandicapSubtitleVh::class)
class WinHandicapSubtitlePresenter: BaseSelfRefreshPresenter<Any>(null)
