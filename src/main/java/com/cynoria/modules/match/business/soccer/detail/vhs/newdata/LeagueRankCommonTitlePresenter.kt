/*
 * Title row presenter bound to LeagueRankCommonTitleVh; the base row data is null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(LeagueRankCommonTitleVh::class)
class LeagueRankCommonTitlePresenter(tournamentName: String?) : BaseSelfRefreshPresenter<Any>(null)
