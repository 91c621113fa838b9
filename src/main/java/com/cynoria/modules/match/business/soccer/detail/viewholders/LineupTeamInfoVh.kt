/*
 * Binds the lineup header item: a tips line, coach names, market values, a formation-type label
 * and the two formations, all read from the presenter's item data. Each paired row is hidden only
 * when both sides lack a value. If just one side has a value, the missing side shows "-" so the
 * row still renders. The formation-type label is set on every bind that has data, choosing between
 * two fixed texts based on hasLineup.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class LineupTeamInfoVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupTeamInfoPresenter>(context, parent, R.layout.lineup_team_info_vh_layout) {

    override fun onBind(presenter: LineupTeamInfoPresenter?, position: Int) {
        // With no data the method returns at once, so the views keep whatever the last bind set.
        val listBean = presenter?.itemData ?: return
        val lineupTips = listBean.lineupTips
        if (lineupTips.isNullOrEmpty()){
            containerView?.findViewById<TextView>(R.id.lineupTipsView)?.visibility = View.GONE
        }else{
            containerView?.findViewById<TextView>(R.id.lineupTipsView)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.lineupTipsView)?.text = listBean.lineupTips
        }
        val homeTeamInfo = listBean.homeTeamInfo
        val homeTeamCoach = homeTeamInfo?.coachName
        val awayTeamInfo = listBean.awayTeamInfo
        val awayTeamCoach = awayTeamInfo?.coachName
        // Example: home coach "A" and away null gives a visible row with "A" and "-"; both null or
        // empty sets the row to GONE.
        if (homeTeamCoach.isNullOrEmpty() && awayTeamCoach.isNullOrEmpty()){
            containerView?.findViewById<LinearLayout>(R.id.teamCoachLayout)?.visibility = View.GONE
        }else{
            containerView?.findViewById<LinearLayout>(R.id.teamCoachLayout)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.homeTeamCoachName)?.text = if (homeTeamCoach.isNullOrEmpty()) "-" else homeTeamCoach
            containerView?.findViewById<TextView>(R.id.awayTeamCoachName)?.text = if (awayTeamCoach.isNullOrEmpty()) "-" else awayTeamCoach
        }

        // Market values are strings checked with isNullOrEmpty and shown exactly as received.
        val homeTeamMarketValue = homeTeamInfo?.marketValue
        val awayTeamMarketValue = awayTeamInfo?.marketValue
        if (homeTeamMarketValue.isNullOrEmpty() && awayTeamMarketValue.isNullOrEmpty()){
            containerView?.findViewById<LinearLayout>(R.id.teamMarketValueLayout)?.visibility = View.GONE
        }else{
            containerView?.findViewById<LinearLayout>(R.id.teamMarketValueLayout)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.homeTeamMarketValue)?.text = if (homeTeamMarketValue.isNullOrEmpty()) "-" else homeTeamMarketValue
            containerView?.findViewById<TextView>(R.id.awayTeamMarketValue)?.text = if (awayTeamMarketValue.isNullOrEmpty()) "-" else awayTeamMarketValue
        }

        // Only the exact string "1" selects the first label; null, "0" or any other value selects
        // the second.
        if (listBean.hasLineup == "1"){
            containerView?.findViewById<TextView>(R.id.matchTeamType)?.text = "正式阵型"
        }else{
            containerView?.findViewById<TextView>(R.id.matchTeamType)?.text = "预计阵型"
        }
        val homeFormation = listBean.homeFormation
        val awayFormation = listBean.awayFormation
        if (homeFormation.isNullOrEmpty() && awayFormation.isNullOrEmpty()){
            containerView?.findViewById<LinearLayout>(R.id.teamFormationLayout)?.visibility = View.GONE
        }else{
            containerView?.findViewById<LinearLayout>(R.id.teamFormationLayout)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.homeTeamFormation)?.text = if (homeFormation.isNullOrEmpty()) "-" else homeFormation
            containerView?.findViewById<TextView>(R.id.awayTeamFormation)?.text = if (awayFormation.isNullOrEmpty()) "-" else awayFormation
        }
    }
}
