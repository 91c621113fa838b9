/*
 * Binds a lineup comparison block. It sets the title and both teams' names and logos, then
 * rebuilds the left container with one LineupBatterLeftView per home entry and the right container
 * with one LineupBattleRightView per away entry. A null presenter leaves every view as it was.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.LineupBatterLeftView
import com.cynoria.modules.match.business.soccer.detail.view.LineupBattleRightView
import kotlinx.android.synthetic.main.lineup_battle_layout.*

class LineupBattleVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<LineupBattlePresenter>(context, parent, R.layout.lineup_battle_layout) {

    override fun onBind(t: LineupBattlePresenter?, index: Int) {
        if (t != null) {
            lineupBattleMapName.text = t.title

            // The home name gets one fixed suffix, and the away name below gets a different one.
            battleHomeTeamName.text = "${t.homeTeamInfo?.teamName}(主)"
            battleHomeTeamLogo.setImageURI(t.homeTeamInfo?.logo?.url)

            battleAwayTeamLogo.setImageURI(t.awayTeamInfo?.logo?.url)
            battleAwayTeamName.text = "${t.awayTeamInfo?.teamName}(客)"

            // The container is emptied before adding rows so a second bind does not stack them on
            // the old ones. A null or empty list leaves that side blank.
            battleLeftContainer.removeAllViews()
            val homeList = t.homeList
            if (homeList != null && homeList.isNotEmpty()) {
                homeList.forEach { itemData ->
                    val view = LineupBatterLeftView(context)
                    view.setData(itemData)
                    battleLeftContainer.addView(view)
                }
            }

            battleRightContainer.removeAllViews()
            val awayList = t.awayList
            if (awayList != null && awayList.isNotEmpty()) {
                awayList.forEach { itemData ->
                    val view = LineupBattleRightView(context)
                    view.setData(itemData)
                    battleRightContainer.addView(view)
                }
            }
        }
    }
}
