/*
 * Inflates a team title row and shows only one side of it. When isHome is true, the left title
 * gets the home team's cnAlias and the home logo is loaded. Otherwise the right title gets the
 * away team's cnAlias and the away logo is loaded. Each logo loads through Glide into its own
 * ImageView.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTeamModel

class MatchRecentSimpleTeamTitleView(
    context: Context?,
    isHome: Boolean,
    homeName: CommonMatchTeamModel?,
    awayName: CommonMatchTeamModel?,
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.match_recent_battle_simple_team_title_layout, this)
        // Only the chosen side's text and visibility are set, and the other side's title is
        // hidden.
        if (isHome) {
            findViewById<TextView>(R.id.matchRecentTeamLeftTitle).text = homeName?.cnAlias
            findViewById<TextView>(R.id.matchRecentTeamRightTitle).visibility = GONE
            findViewById<TextView>(R.id.matchRecentTeamLeftTitle).visibility = VISIBLE
            // Logo loading is skipped when context is null, because Glide.with needs a non-null
            // context.
            context?.let {
                Glide.with(it).load(homeName?.logo?.url)
                    .into(findViewById<ImageView>(R.id.homeLogo))
            }
        } else {
            findViewById<TextView>(R.id.matchRecentTeamRightTitle).text = awayName?.cnAlias
            findViewById<TextView>(R.id.matchRecentTeamRightTitle).visibility = VISIBLE
            findViewById<TextView>(R.id.matchRecentTeamLeftTitle).visibility = GONE
            context?.let {
                Glide.with(it).load(awayName?.logo?.url)
                    .into(findViewById<ImageView>(R.id.awayLogo))
            }
        }
    }
}
