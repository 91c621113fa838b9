/*
 * Carries one titled home-versus-away lineup row for LineupBattleVh: each side's optional team
 * info and its player list. The base model stays null, so all data lives in these constructor
 * properties.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.LineUpTeamInfo
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerInfo

@RenderedViewHolder(LineupBattleVh::class)
class LineupBattlePresenter(
    val title: String,
    val homeTeamInfo: LineUpTeamInfo?,
    val awayTeamInfo: LineUpTeamInfo?,
    val homeList: List<SoccerPlayerInfo>,
    val awayList: List<SoccerPlayerInfo>
) : BasePresenter<Any>(null)
