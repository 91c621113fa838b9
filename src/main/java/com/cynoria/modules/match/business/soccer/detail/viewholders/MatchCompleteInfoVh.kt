/*
 * Binds the lineup completeness item: team names and logos from basic_info, and each team's
 * completeness value passed to its TeamCompleteProgress.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.TeamCompleteProgress

class MatchCompleteInfoVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchCompleteInfoPresenter>(context, parent, R.layout.match_line_up_complete_info) {

    override fun onBind(presenter: MatchCompleteInfoPresenter?, position: Int) {
        // There is no early return, so a null completeInfo still binds, giving blank names.
        val info = presenter?.completeInfo
        val hostName = containerView?.findViewById<TextView>(R.id.tvHostName)
        hostName?.text = info?.basic_info?.home_team_name ?: ""

        val awayName = containerView?.findViewById<TextView>(R.id.tvAwayName)
        awayName?.text = info?.basic_info?.away_team_name ?: ""

        // Glide replaces any earlier request on the same ImageView, so rebinding a recycled holder
        // shows only the new logo.
        Glide.with(itemView.context)
            .load(info?.basic_info?.home_team_logo)
            .into(containerView?.findViewById<ImageView>(R.id.mIvHostTeam)!!)

        Glide.with(itemView.context)
            .load(info?.basic_info?.away_team_logo)
            .into(containerView?.findViewById<ImageView>(R.id.mIvawayTeam)!!)

        // Completeness values go to setProgress unchecked and may be null.
        containerView?.findViewById<TeamCompleteProgress>(R.id.hostRatio)?.setProgress(info?.home_complete)
        containerView?.findViewById<TeamCompleteProgress>(R.id.awayRatio)?.setProgress(info?.away_complete)
    }

}
