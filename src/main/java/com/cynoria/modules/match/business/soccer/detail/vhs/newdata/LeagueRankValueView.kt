/*
 * Draws one row of a team ranking table. The view inflates its layout into itself, and setTeamData
 * passes straight to bindTeamData. That method picks the row label and background from the type
 * string, then fills each count, splitting goals into for, against and difference. Missing values
 * show "-". A null entity leaves the inflated layout untouched.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.TeamRankModel

class LeagueRankValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {
    init {
        // The layout is attached to this LinearLayout, so the findViewById lookups below search
        // its children.
        LayoutInflater.from(context).inflate(R.layout.league_rank_value_item_vh_layout, this)
    }

    /**
     * "total" and "away" get a transparent background. "home" and any other type, including null,
     * get c_FAFAFA. In the order LeagueRankValueItemVh adds rows, this makes the shading
     * alternate.
     */
    private fun bindTeamData(entity: TeamRankModel?, type: String?) {
        entity?.apply {
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankTitle).text = when (type) {
                "total" -> {
                    this@LeagueRankValueView.findViewById<LinearLayout>(R.id.leagueRankLayout)
                        .setBackgroundColor(Color.TRANSPARENT)
                    "总"
                }

                "home" -> {
                    this@LeagueRankValueView.findViewById<LinearLayout>(R.id.leagueRankLayout)
                        .setBackgroundColor(ColorUtils.getColorInt(R.color.c_FAFAFA))
                    "主"
                }

                "away" -> {
                    this@LeagueRankValueView.findViewById<LinearLayout>(R.id.leagueRankLayout)
                        .setBackgroundColor(Color.TRANSPARENT)
                    "客"
                }

                else -> {
                    this@LeagueRankValueView.findViewById<LinearLayout>(R.id.leagueRankLayout)
                        .setBackgroundColor(ColorUtils.getColorInt(R.color.c_FAFAFA))
                    "近6场"
                }
            }
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankMatchNum).text = this.matches_count ?: "-"
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankWin).text = this.win_count ?: "-"
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankDraw).text = this.draw_count ?: "-"
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankLoss).text = this.loss_count ?: "-"
            // goals must split into exactly two parts. For example, "25/12" gives 25 for and 12
            // against, while "25" or "1/2/3" shows "-" in both columns.
            val have = this.goals?.split("/")
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankHave).text =
                if (have?.size == 2) have[0] else "-"
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankLose).text =
                if (have?.size == 2) have[1] else "-"
            // Goal difference is for minus against, so "25/12" gives 13. Non-numeric parts show
            // "-".
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankClean).text =
                (if (have?.size == 2 && have[0].toIntOrNull() != null && have[1].toIntOrNull() != null)
                    (have[0].toInt() - have[1].toInt()) else "-").toString()
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankPoints).text = this.points ?: "-"
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankPosition).text = this.position ?: "-"
            // The ratio column is forced visible on every bind.
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankRatio).visibility = VISIBLE
            // win_rate is shown with "%" appended, so "45" becomes "45%". Null or empty shows "-".
            this@LeagueRankValueView.findViewById<TextView>(R.id.leagueRankRatio).text =
                if (!this.win_rate.isNullOrEmpty()) this.win_rate + "%" else "-"
        }
    }

    fun setTeamData(data: TeamRankModel?, type: String?) {
        bindTeamData(data, type)
    }
}
