/*
 * Builds one row of a head-to-head match list from a NativeMatchModel. The constructor inflates a
 * layout into this LinearLayout and fills every child view once; nothing in the class updates the
 * row afterwards. Scores are picked per sport id, and they then drive three things: the team-name
 * colors relative to basicTeamId, the score text and, for sport "2", the score gaps. Two line
 * blocks, asPan/asResult and tlPan/tlResult, each map a result code to a color and a label. A
 * click on the row opens the match detail and records an entrance event.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.common.util.DateUtils
import com.cynoria.common.util.FractionFormatter
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.settings.access.ChannelChecker
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel
import com.cynoria.modules.match.navigation.MatchNavigator

/**
 * basicTeamId is the team whose side decides the name colors. The init block reads the sport from
 * info.sportId rather than from the sportId constructor parameter.
 */
class MatchBattleItemView(
    context: Context?,
    private val basicTeamId: String?,
    val info: NativeMatchModel,
    val index: Int,
    val sportId: String?
) : LinearLayout(context) {

    init {
        // Inflating with this as root attaches the layout's children to this view, so every
        // findViewById below depends on this line running first.
        LayoutInflater.from(context).inflate(R.layout.match_battle_item_vh_layout, this)
        // Sport "1" uses the standard scores and any other sport uses the plain scores. A null
        // score becomes 0, so a missing pair shows as 0:0 and is colored as a draw.
        val homeScore = if (info.sportId == "1") {
            info.homeStandardScore
        } else {
            info.homeScore
        } ?: 0

        val awayScore = if (info.sportId == "1") {
            info.awayStandardScore
        } else {
            info.awayScore
        } ?: 0

        findViewById<TextView>(R.id.battleMatchDate).text =
            DateUtils.formatShortDate(info.matchTime)

        findViewById<TextView>(R.id.battleTournamentName).text =
            info.tournamentName

        findViewById<TextView>(R.id.battleHomeTeamName).text = info.homeTeamName
        // Only the name of the basicTeamId side is colored by result. For example, a 2:1 row with
        // the basic team at home gets c_FF5048, 1:2 gets c_43A000 and 1:1 gets c_169AFF. If the
        // home team is not the basic team, its name is set to c_black.
        val isHome = info.homeTeamId == basicTeamId
        if (isHome) {
            if (homeScore > awayScore) {
                findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_FF5048
                    )
                )
            } else if (homeScore < awayScore) {
                findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_43A000
                    )
                )
            } else if (homeScore == awayScore) {
                findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_169AFF
                    )
                )
            }
        } else {
            findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                ColorUtils.getColorInt(
                    R.color.c_black
                )
            )
        }

        // Home score comes first, so the 2:1 example above displays as "2:1".
        findViewById<TextView>(R.id.battleScore).text = "$homeScore:$awayScore"
        findViewById<TextView>(R.id.battleAwayTeamName).text = info.awayTeamName
        // This mirrors the home logic from the away side, comparing awayScore against homeScore.
        // For example, away 3 and home 1 with the basic team away gives c_FF5048. When basicTeamId
        // matches neither team, both names end up c_black.
        val isAway = info.awayTeamId == basicTeamId
        if (isAway) {
            if (awayScore > homeScore) {
                findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_FF5048
                    )
                )
            } else if (awayScore < homeScore) {
                findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_43A000
                    )
                )
            } else if (homeScore == awayScore) {
                findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_169AFF
                    )
                )
            }
        } else {
            findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                ColorUtils.getColorInt(
                    R.color.c_black
                )
            )
        }

        findViewById<TextView>(R.id.battleHalfScore).text =
            "(" + info.homeHalfScore + "-" + info.awayHalfScore + ")"


        // A non-empty asPan is passed through FractionFormatter, while a null or empty value shows
        // "-".
        findViewById<TextView>(R.id.battleAsScore).text =
            if (info.asPan.isNullOrEmpty()) "-" else FractionFormatter.fractionFromString(info.asPan)


        // The result label is hidden when asPan is empty. Its text and color are still set from
        // asResult below, because visibility and result code are handled independently.
        findViewById<TextView>(R.id.battleAsResult).visibility =
            if (info.asPan.isNullOrEmpty()) GONE else VISIBLE
        // Codes "1", "2" and "3" map to c_FF5048, c_43A000 and c_169AFF, the same palette used for
        // the team names. Each color is applied to both the result label and the line value. Any
        // other code, including null, falls to c_black with "-".
        when (info.asResult) {
            "1" -> {
                findViewById<TextView>(R.id.battleAsResult).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_FF5048
                    )
                )
                findViewById<TextView>(R.id.battleAsScore).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_FF5048
                    )
                )
                findViewById<TextView>(R.id.battleAsResult).text = "赢"
            }

            "2" -> {
                findViewById<TextView>(R.id.battleAsResult).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_43A000
                    )
                )
                findViewById<TextView>(R.id.battleAsScore).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_43A000
                    )
                )
                findViewById<TextView>(R.id.battleAsResult).text = "输"
            }

            "3" -> {
                findViewById<TextView>(R.id.battleAsResult).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_169AFF
                    )
                )
                findViewById<TextView>(R.id.battleAsScore).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_169AFF
                    )
                )
                findViewById<TextView>(R.id.battleAsResult).text = "走"
            }

            else -> {
                findViewById<TextView>(R.id.battleAsResult).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_black
                    )
                )
                findViewById<TextView>(R.id.battleAsScore).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_black
                    )
                )

                findViewById<TextView>(R.id.battleAsResult).text = "-"
            }
        }

        // This repeats the asPan pattern for tlPan: the value is formatted when present and shows
        // "-" otherwise.
        findViewById<TextView>(R.id.battleTlScore).text =
            if (info.tlPan.isNullOrEmpty()) "-" else FractionFormatter.fractionFromString(
                info.tlPan
            )
        // As with the as block, an empty tlPan hides only the label, and tlResult still sets its
        // text and color.
        findViewById<TextView>(R.id.battleTlResult).visibility =
            if (info.tlPan.isNullOrEmpty()) GONE else VISIBLE
        // This uses the same code-to-color mapping as the as block, with its own labels for codes
        // "1" and "2" and the shared label for "3".
        when (info.tlResult) {
            "1" -> {
                findViewById<TextView>(R.id.battleTlResult).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_FF5048
                    )
                )
                findViewById<TextView>(R.id.battleTlScore).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_FF5048
                    )
                )
                findViewById<TextView>(R.id.battleTlResult).text = "大"
            }

            "2" -> {
                findViewById<TextView>(R.id.battleTlResult).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_43A000
                    )
                )
                findViewById<TextView>(R.id.battleTlScore).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_43A000
                    )
                )
                findViewById<TextView>(R.id.battleTlResult).text = "小"
            }

            "3" -> {
                findViewById<TextView>(R.id.battleTlResult).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_169AFF
                    )
                )
                findViewById<TextView>(R.id.battleTlScore).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_169AFF
                    )
                )
                findViewById<TextView>(R.id.battleTlResult).text = "走"
            }

            else -> {
                findViewById<TextView>(R.id.battleTlResult).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_black
                    )
                )
                findViewById<TextView>(R.id.battleTlScore).setTextColor(
                    ColorUtils.getColorInt(
                        R.color.c_black
                    )
                )

                findViewById<TextView>(R.id.battleTlResult).text = "-"
            }
        }

        // For sport "2", the gap layout shows the full-time and half-time differences as home
        // minus away, and the corner count is hidden. For example, 98:95 with halves 50:52 shows
        // "3" and "-2". Every other sport hides the gaps and shows totalCorner instead.
        if (info.sportId == "2") {
            findViewById<LinearLayout>(R.id.battleScoreGapLayout).visibility =
                VISIBLE
            findViewById<TextView>(R.id.battleTotalCorner).visibility =
                GONE
            // This uses the same sport-selected scores as the score text, so a null score counts
            // as 0 here too.
            findViewById<TextView>(R.id.battleScoreTotalGap).text =
                (homeScore - awayScore).toString()

            // Null half scores count as 0 for the gap, so a missing side is treated as scoring
            // nothing.
            findViewById<TextView>(R.id.battleHalfScoreGap).text =
                ((info.homeHalfScore ?: 0) - (info.awayHalfScore ?: 0)).toString()
        } else {
            findViewById<LinearLayout>(R.id.battleScoreGapLayout).visibility =
                GONE
            findViewById<TextView>(R.id.battleTotalCorner).visibility =
                VISIBLE
            findViewById<TextView>(R.id.battleTotalCorner).text = info.totalCorner.toString()
        }


        //隐藏亚盘和大小盘数据
        if (ChannelChecker.isHuaweiChannel()) {
            // This hides the whole as and tl containers after their contents were filled. The
            // per-label visibility set above therefore no longer matters on this channel.
            findViewById<LinearLayout>(R.id.battleAsLayout).visibility =
                GONE
            findViewById<LinearLayout>(R.id.battleTlLayout).visibility =
                GONE
        }


        // The listener covers the whole row. It first navigates using info.sportId and
        // info.matchId, then logs the entrance with the same label string. Sport "1" goes to the
        // soccer tracker and any other sport id goes to the basket tracker.
        setIntervalClickListener(view = this, callback = {
            MatchNavigator.openMatchDetail(context, info.sportId, info.matchId)
            if (info.sportId == "1") {
                EntranceTracker.trackSoccerDetailEntrance("比赛详情-历史交锋")
            } else {
                EntranceTracker.trackBasketDetailEntrance("比赛详情-历史交锋")
            }
        })

    }
}
