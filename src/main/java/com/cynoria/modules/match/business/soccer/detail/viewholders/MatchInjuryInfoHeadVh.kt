/*
 * Fills a team header row: Glide loads an image into the logo view, and the presenter's headTitle
 * goes into the team-name text.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchInjuryInfoHeadVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchInjuryInfoHeadPresenter>(context, parent, R.layout.match_line_up_injury_team_head) {

    override fun onBind(item: MatchInjuryInfoHeadPresenter?, position: Int) {
        // The image source is headSubtitle, not a separate logo field. With a null item, the load
        // model and the title are both null.
        Glide.with(itemView.context)
            .load(item?.headSubtitle)
            .into(containerView!!.findViewById<ImageView>(R.id.ivTeamLogo))
        containerView!!.findViewById<TextView>(R.id.tvTeamName).text = item?.headTitle
    }
}
