/*
 * Fills the header row of the win/handicap table with the presenter's title, the home and away
 * team names and logos from its match info, and a row click that routes to its jump URL. Every
 * value is read through a null-safe chain, so a null presenter, match info or team yields null
 * text and a null image source.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class WinHandicapTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<WinHandicapTitlePresenter>(
        context,
        parent,
        R.layout.win_handicap_title_vh_layout
    ) {

    override fun onBind(t: WinHandicapTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.titleName)!!.text = t?.title
        val homeTeamName = t?.takeIf { it != null }
            ?.matchInfo
            ?.takeIf { it != null }
            ?.homeTeam
            ?.takeIf { it != null }
            ?.teamName

        containerView?.findViewById<TextView>(R.id.winHandicapHomeTitle)!!.text = homeTeamName
        val homeTeamLogo = t?.takeIf { it != null }
            ?.matchInfo
            ?.takeIf { it != null }
            ?.homeTeam
            ?.takeIf { it != null }
            ?.logoUrl
        // Glide loads each team logo into its image view on every bind, using this holder's
        // context.
        val homeLogoView = containerView?.findViewById<ImageView>(R.id.homeLogo)!!
        Glide.with(context)
            .load(homeTeamLogo)
            .into(homeLogoView)

        val awayTeamName = t?.takeIf { it != null }
            ?.matchInfo
            ?.takeIf { it != null }
            ?.awayTeam
            ?.takeIf { it != null }
            ?.teamName

        containerView?.findViewById<TextView>(R.id.winHandicapAwayTitle)!!.text = awayTeamName
        val awayTeamLogo = t?.takeIf { it != null }
            ?.matchInfo
            ?.takeIf { it != null }
            ?.awayTeam
            ?.takeIf { it != null }
            ?.logoUrl
        val awayLogoView = containerView?.findViewById<ImageView>(R.id.awayLogo)!!
        Glide.with(context)
            .load(awayTeamLogo)
            .into(awayLogoView)

        // The listener reads jumpUrl from the presenter captured at this bind; a null or empty URL
        // makes the click do nothing.
        itemView.setIntervalClickListener {
            val jumpUrl = t?.jumpUrl
            if (jumpUrl?.isNotEmpty() == true) {
                SchemeRouter.route(context, jumpUrl!!)
            }
        }
    }
}
