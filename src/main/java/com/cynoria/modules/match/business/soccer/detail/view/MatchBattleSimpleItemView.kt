/*
 * Builds one clickable row of a past head-to-head match list from a NativeMatchModel, doing all
 * its work in init. It inflates a home or away layout according to isHome, fills the team name,
 * two score cells, two result cells and a score total, and colors the scores relative to
 * basicTeamId. A score cell showing basicTeamId's own score is colored by that team's outcome:
 * c_FF5048 for a higher score, c_43A000 for a lower one and c_169AFF for a tie. Every other score
 * cell is black. Clicking the row opens that match's detail page and records an entrance event.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel
import com.cynoria.modules.match.navigation.MatchNavigator

class MatchBattleSimpleItemView(
    context: Context?,
    isHome: Boolean,
    private val basicTeamId: String?,
    val info: NativeMatchModel,
    val index: Int,
    val sportId: String?,
) : LinearLayout(context) {
    init {
        // Inflating with this as the parent attaches the layout to this view and returns this
        // view, so the lookups below search this row's own children.
        var root = when (isHome) {
            true -> {
                LayoutInflater.from(context).inflate(R.layout.future_match_battle_home_item_vh_layout,this)
            }
            false -> {
                LayoutInflater.from(context).inflate(R.layout.future_match_battle_away_item_vh_layout,this)
            }
        }

        val battleTeamName = root.findViewById<TextView>(R.id.battleTeamName)
        val battleHomeScore = root.findViewById<TextView>(R.id.battleHomeScore)
        val battleAwayScore = root.findViewById<TextView>(R.id.battleAwayScore)
        val battleAsResult = root.findViewById<TextView>(R.id.battleAsResult)
        val battleTlResult = root.findViewById<TextView>(R.id.battleTlResult)
        val battleTotalCorner = root.findViewById<TextView>(R.id.battleTotalCorner)

        // reverse == 1 swaps the home and away score columns
        when(info.reverse) {
            1 -> {
                // Shows the away team's name when basicTeamId is the home team, and the home
                // team's name in every other case, including when basicTeamId matches neither
                // team.
                battleTeamName.text = if (info.homeTeamId == basicTeamId) info.awayTeamName else info.homeTeamName
                // With reverse set to 1, the home score is displayed in battleAwayScore, so the
                // outcome color for a home-side basicTeamId goes on that cell. For example, home 2
                // and away 1 gives "2" in c_FF5048.
                if (info.homeTeamId == basicTeamId) {
                    // Both scores must be present to compare; if either is null, the cell falls
                    // back to black.
                    if (info.homeScore != null && info.awayScore != null) {
                        if (info.homeScore!! > info.awayScore!!) {
                            battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                        } else if (info.homeScore!! < info.awayScore!!) {
                            battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                        } else if (info.homeScore!! == info.awayScore!!) {
                            battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_169AFF))
                        }
                    } else {
                        battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                    }
                } else {
                    battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                }

                // This is the swap: the away score goes into the home column and the home score
                // into the away column.
                battleHomeScore.text = info.awayScore.toString()
                battleAwayScore.text = info.homeScore.toString()
                // This is the mirror check for basicTeamId being the away team; its score now sits
                // in battleHomeScore. If basicTeamId matches neither team, both score cells end up
                // black.
                if (info.awayTeamId == basicTeamId) {
                    if (info.awayScore != null && info.homeScore != null) {
                        if (info.awayScore!! > info.homeScore!!) {
                            battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                        } else if (info.awayScore!! < info.homeScore!!) {
                            battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                        } else if (info.homeScore!! == info.awayScore!!) {
                            battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_169AFF))
                        }
                    } else {
                        battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                    }
                } else {
                    battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                }
            }
            else -> {
                // Without reversal, each score stays in its own column, so a home-side basicTeamId
                // colors battleHomeScore and an away-side one colors battleAwayScore.
                battleTeamName.text = if (info.homeTeamId == basicTeamId) info.awayTeamName else info.homeTeamName
                if (info.homeTeamId == basicTeamId) {
                    if (info.homeScore != null && info.awayScore != null) {
                        if (info.homeScore!! > info.awayScore!!) {
                            battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                        } else if (info.homeScore!! < info.awayScore!!) {
                            battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                        } else if (info.homeScore!! == info.awayScore!!) {
                            battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_169AFF))
                        }
                    } else {
                        battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                    }
                } else {
                    battleHomeScore.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                }

                battleHomeScore.text = info.homeScore.toString()
                battleAwayScore.text = info.awayScore.toString()
                if (info.awayTeamId == basicTeamId) {
                    if (info.awayScore != null && info.homeScore != null) {
                        if (info.awayScore!! > info.homeScore!!) {
                            battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                        } else if (info.awayScore!! < info.homeScore!!) {
                            battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                        } else if (info.homeScore!! == info.awayScore!!) {
                            battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_169AFF))
                        }
                    } else {
                        battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                    }
                } else {
                    battleAwayScore.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                }
            }
        }

        // Codes "1", "2" and "3" each map to a fixed label and color (c_FF5048, c_43A000,
        // c_169AFF). Any other code, or a null value, shows "-" in black.
        info.asResult?.let {
            when(it){
                "1" -> {
                    battleAsResult.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                    battleAsResult.text = "赢"
                }
                "2" -> {
                    battleAsResult.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                    battleAsResult.text = "输"
                }
                "3" -> {
                    battleAsResult.setTextColor(ColorUtils.getColorInt(R.color.c_169AFF))
                    battleAsResult.text = "走"
                }
                else ->{
                    battleAsResult.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                    battleAsResult.text = "-"
                }
            }
        }?: run {
            battleAsResult.setTextColor(ColorUtils.getColorInt(R.color.c_black))
            battleAsResult.text = "-"
        }

        // This follows the same code-to-label scheme as asResult, with its own labels. Unknown or
        // null values again show a black "-".
        info.tlResult?.let {
            when(it){
                "1" -> {
                    battleTlResult.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                    battleTlResult.text = "大"
                }
                "2" -> {
                    battleTlResult.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                    battleTlResult.text = "小"
                }
                "3" -> {
                    battleTlResult.setTextColor(ColorUtils.getColorInt(R.color.c_169AFF))
                    battleTlResult.text = "走"
                }
                else ->{
                    battleTlResult.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                    battleTlResult.text = "-"
                }
            }
        }?: run {
            battleTlResult.setTextColor(ColorUtils.getColorInt(R.color.c_black))
            battleTlResult.text = "-"
        }

        // The two scores are summed, for example 2 and 1 give "3". When either score is null, the
        // cell's text is left untouched.
        if (info.awayScore != null && info.homeScore != null) {
            val total = info.awayScore!!+ info.homeScore!!
            battleTotalCorner.text = total.toString()
        }

        // The click uses info.sportId rather than the constructor's sportId, both for navigation
        // and for the tracker choice. Only "1" goes to the soccer tracker; any other value,
        // including null, goes to the basketball tracker.
        setIntervalClickListener {
            MatchNavigator.openMatchDetail(context = context, sportId = info.sportId, matchId = info.matchId)
            if (info.sportId == "1") {
                EntranceTracker.trackSoccerDetailEntrance("比赛详情-历史交锋")
            } else {
                EntranceTracker.trackBasketDetailEntrance("比赛详情-历史交锋")
            }
        }
    }
}
