/*
 * Binds an injury section from the presenter's itemData. It sets both teams' names and logos, then
 * rebuilds the left container from homePlayerInjury and the right from awayPlayerInjury, adding
 * one side view per entry. If the presenter or its itemData is null, nothing is touched and the
 * views keep their earlier content.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.LineupInjuryLeftView
import com.cynoria.modules.match.business.soccer.detail.view.LineupInjuryRightView
import kotlinx.android.synthetic.main.lineup_injury_presenter_layout.*

class LineupInjuryVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupInjuryPresenter>(context, parent, R.layout.lineup_injury_presenter_layout) {

    override fun onBind(t: LineupInjuryPresenter?, index: Int) {
        if (t != null) {
            // apply makes itemData the receiver, so the explicit this references below read its
            // fields and not the view holder's.
            t.itemData?.apply {
                injuryHomeTeamName.text = "${this.homeTeamInfo?.teamName}(主)"
                injuryHomeTeamLogo.setImageURI(this.homeTeamInfo?.logo?.url)

                injuryAwayTeamLogo.setImageURI(this.awayTeamInfo?.logo?.url)
                injuryAwayTeamName.text = "${this.awayTeamInfo?.teamName}(客)"

                // Emptying the container first stops a rebind from stacking rows, and a null or
                // empty injury list leaves that side blank.
                injuryLeftContainer.removeAllViews()
                val homePlayerInjury = this.homePlayerInjury
                if (homePlayerInjury != null && homePlayerInjury.isNotEmpty()) {
                    homePlayerInjury.forEach { itemData ->
                        val view = LineupInjuryLeftView(itemView.context)
                        view.setData(itemData)
                        injuryLeftContainer.addView(view)
                    }
                }

                injuryRightContainer.removeAllViews()
                val awayPlayerInjury = this.awayPlayerInjury
                if (awayPlayerInjury != null && awayPlayerInjury.isNotEmpty()) {
                    awayPlayerInjury.forEach { itemData ->
                        val view = LineupInjuryRightView(itemView.context)
                        view.setData(itemData)
                        injuryRightContainer.addView(view)
                    }
                }
            }
        }
    }
}
