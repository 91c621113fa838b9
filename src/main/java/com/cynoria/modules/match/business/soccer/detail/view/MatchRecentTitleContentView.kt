/*
 * Builds a one-paragraph summary of a team's recent head-to-head record and shows it in the
 * battleInfo text view of the inflated layout. All the work happens once, in init. countResults
 * tallies the result code lists, and the rate helpers turn the tallies into percentages. Each
 * percentage is coloured red at 60 or above and green below, then appended to one
 * SpannableStringBuilder. For sportId "1" the summary adds a tie count and a singleNum rate; for
 * any other sport it adds W/L form strings built from the filterResult scores.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.common.util.StringUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel
import com.cynoria.modules.settings.access.ChannelChecker
import java.util.Locale

/**
 * Every constructor argument is used only inside init, and only sportId is kept as a property, so
 * the text cannot be rebuilt after construction.
 */
class MatchRecentTitleContentView(
    context: Context?, val sportId: String?, isHome: Boolean?, curTeamName: String, filterResult: ArrayList<NativeMatchModel>?,
    result1: ArrayList<String>?, result2: ArrayList<String>?, result3: ArrayList<String>?, singleNum: Int?, mSameHome: Boolean, baseTeamId: String?
) : LinearLayout(context) {

    /**
     * Tallies result codes: "1" counts a win, "2" a loss and "3" a tie, while any other value or a
     * null list adds nothing. The array is ordered win, tie, loss, which is not the code order, so
     * callers read index 1 as ties and index 2 as losses. Example: ["1","3","1","2"] gives [2, 1,
     * 1].
     */
    private fun countResults(results: ArrayList<String>?): Array<Int> {
        var winCount = 0
        var tieCount = 0
        var loseCount = 0
        if (results != null) {
            for (result in results) {
                when (result) {
                    "1" -> {
                        winCount++
                    }

                    "2" -> {
                        loseCount++
                    }

                    "3" -> {
                        tieCount++
                    }
                }
            }
        }
        return arrayOf(winCount, tieCount, loseCount)
    }

    /**
     * Win share of all counted games as a whole-number percent string; any null count or a zero
     * total yields "0%". Example: 3 wins, 1 tie and 1 loss give 300/5 = 60.0, formatted "60%".
     * %.0f rounds, so 2 wins out of 3 games give "67%".
     */
    private fun formatWinRate(win: Int?, tie: Int?, lose: Int?): String {
        var winRateStr = "0%"
        if (win != null && tie != null && lose != null && win + tie + lose != 0) {
            val winRate = win * 100.00f / (win + tie + lose)
            winRateStr = String.format(Locale.CHINA, "%.0f%%", winRate)
        }
        return winRateStr
    }

    /**
     * Same computation as formatWinRate, but returns the unrounded float, which the caller
     * compares against the 60 threshold to choose a colour.
     */
    private fun winRatePercent(win: Int?, tie: Int?, lose: Int?): Float {
        var winRate = 0.00f
        if (win != null && tie != null && lose != null && win + tie + lose != 0) {
            winRate = win * 100.00f / (win + tie + lose)
        }
        return winRate
    }

    /**
     * Percentage of BattleGoalGameNum over mSize as a rounded string; a null input or an mSize of
     * 0 yields "0%" instead of dividing by zero. Example: 3 of 5 gives "60%".
     */
    private fun formatSingleRate(BattleGoalGameNum: Int?, mSize: Int?): String {
        var goalRateStr = "0%"
        if (BattleGoalGameNum != null && mSize != null && mSize != 0) {
            val goalRate = BattleGoalGameNum * 100.00f / mSize
            goalRateStr = String.format(Locale.CHINA, "%.0f%%", goalRate)
        }
        return goalRateStr
    }

    /**
     * Unrounded counterpart of formatSingleRate, compared against 60 to pick the colour.
     */
    private fun singleRatePercent(BattleGoalGameNum: Int?, mSize: Int?): Float {
        var goalRate = 0.00f
        if (BattleGoalGameNum != null && mSize != null && mSize != 0) {
            goalRate = BattleGoalGameNum * 100.00f / mSize
        }
        return goalRate
    }

    init {
        // Inflating with this as the root attaches the layout to this view, so inflate is this
        // LinearLayout and battleInfo is looked up through it.
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.match_battle_sub_info_vh_layout,
            this
        )

        // Each segment gets its own span instance. All segments end up in one builder, and calling
        // setSpan with a span object that is already attached only moves that span. Reusing one
        // instance would therefore leave the earlier segments uncoloured.
        val redTextSpannable: ForegroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#FF5048"))
        val redTextSpannable1: ForegroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#FF5048"))
        val redTextSpannable2: ForegroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#FF5048"))
        val redTextSpannable3: ForegroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#FF5048"))
        val redTextSpannable4: ForegroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#FF5048"))

        val greenTextSpannable: ForegroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#43A000"))
        val greenTextSpannable1: ForegroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#43A000"))
        val greenTextSpannable2: ForegroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#43A000"))
        val greenTextSpannable3: ForegroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#43A000"))

        // result1 drives the head-to-head win rate, result2 the first extra rate and result3 the
        // second.
        val battleCount = countResults(result1)
        // 1 赢 2 输 3 平
        val homeCount = countResults(result2)
        val awayCount = countResults(result3)

        val initResultSpanText = SpannableStringBuilder("$curTeamName ")

        // Ties are shown only for sportId "1"; other sports show wins and losses alone. getOrNull
        // never yields null here because countResults always returns three entries. The match
        // count comes from the filterResult size rather than from the result1 tallies, and it is 0
        // when the list is null.
        val text1 =
            if (sportId == "1") "${battleCount.getOrNull(1)}平" else ""
        val preResultSpanText2 = SpannableStringBuilder("近${filterResult?.size ?: 0}场交战，${battleCount.getOrNull(0)}胜${text1}${battleCount.getOrNull(2)}负，胜率")
        val preWinRate = formatWinRate(battleCount.getOrNull(0), battleCount.getOrNull(1), battleCount.getOrNull(2))
        val winRateStr = SpannableStringBuilder(preWinRate)

        // The team name, including its trailing space, is coloured red across its full length.
        initResultSpanText.setSpan(redTextSpannable, 0, initResultSpanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The threshold uses the unrounded rate: 60 or more is red, and anything lower, including
        // the "0%" fallback, is green.
        if (winRatePercent(battleCount.getOrNull(0), battleCount.getOrNull(1), battleCount.getOrNull(2)) >= 60F) {
            winRateStr.setSpan(redTextSpannable1, 0, winRateStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            winRateStr.setSpan(greenTextSpannable, 0, winRateStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        initResultSpanText.append(preResultSpanText2)
        initResultSpanText.append(winRateStr)

        // The two extra rates from result2 and result3 are appended only when the ChannelChecker
        // call returns false, and each is coloured by the same 60 rule.
        if (!ChannelChecker.isHuaweiChannel()) {

            val decSpanText =
                SpannableStringBuilder("，赢指率")

            val preWinRate2 = formatWinRate(homeCount.getOrNull(0), homeCount.getOrNull(1), homeCount.getOrNull(2))
            val winRate2 = SpannableStringBuilder(preWinRate2)
            val decSpanText2 =
                SpannableStringBuilder("，大率")

            val preWinRate3 = formatWinRate(awayCount.getOrNull(0), awayCount.getOrNull(1), awayCount.getOrNull(2))
            val winRate3 = SpannableStringBuilder(preWinRate3)

            if (winRatePercent(homeCount.getOrNull(0), homeCount.getOrNull(1), homeCount.getOrNull(2)) >= 60F) {
                winRate2.setSpan(redTextSpannable2, 0, winRate2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                winRate2.setSpan(greenTextSpannable1, 0, winRate2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (winRatePercent(awayCount.getOrNull(0), awayCount.getOrNull(1), awayCount.getOrNull(2)) >= 60F) {
                winRate3.setSpan(redTextSpannable3, 0, winRate3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                winRate3.setSpan(greenTextSpannable2, 0, winRate3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            initResultSpanText.append(decSpanText)
            initResultSpanText.append(winRate2)
            initResultSpanText.append(decSpanText2)
            initResultSpanText.append(winRate3)
        }
        // sportId "1" appends the singleNum rate, again only when the channel check returns false.
        // Every other sport appends form strings instead, whatever the channel check returns.
        if (sportId == "1") {
            if (!ChannelChecker.isHuaweiChannel()) {
                val decSpanText3 = SpannableStringBuilder("，单球率")

                // The denominator is the filterResult size, so a null list gives "0%", coloured
                // green.
                val preWinRate4 = formatSingleRate(singleNum, filterResult?.size)
                val winRate4 = SpannableStringBuilder(preWinRate4)
                if (singleRatePercent(singleNum, filterResult?.size) >= 60F) {
                    winRate4.setSpan(redTextSpannable4, 0, winRate4.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    winRate4.setSpan(greenTextSpannable3, 0, winRate4.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                initResultSpanText.append(decSpanText3)
                initResultSpanText.append(winRate4)
            }
        } else {
            // preSpanText4 collects the overall form and preSpanText6 the form at one venue.
            // preSpanText5 labels that venue according to isHome, with null treated the same as
            // false.
            val preSpanText3 = SpannableStringBuilder("，战绩：")
            val preSpanText4 = SpannableStringBuilder()
            val preSpanText5 = if (isHome == true) SpannableStringBuilder(" 主场：") else {
                SpannableStringBuilder(" 客场：")
            }
            val preSpanText6 = SpannableStringBuilder()
            if (filterResult != null) {
                for (fullData in filterResult) {
                    val preH: Int
                    val preA: Int
                    // Scores are oriented to baseTeamId: if it matches the home team id, the home
                    // score is the team's own score, otherwise the away score is. Draws append
                    // nothing, so the form string can be shorter than filterResult. Example: the
                    // base team playing away in a game with a 1–2 score gives preH 2 and preA 1,
                    // which appends W.
                    if (baseTeamId == fullData.homeTeamId) {
                        preH = fullData.homeScore ?: 0
                        preA = fullData.awayScore ?: 0
                    } else {
                        preH = fullData.awayScore ?: 0
                        preA = fullData.homeScore ?: 0
                    }
                    when {
                        preH > preA -> {
                            preSpanText4.append("W")
                        }

                        preH < preA -> {
                            preSpanText4.append("L")
                        }
                    }

                    // The venue form is built only when mSameHome is false; when it is true, the
                    // overall form is reused below.
                    if (!mSameHome) {
                        // Home venue: only matches where baseTeamId is the home team count. In all
                        // other matches both scores stay 0 and nothing is appended.
                        if (isHome == true) {
                            var home = 0
                            var away = 0
                            if (baseTeamId == fullData.homeTeamId) {
                                home = fullData.homeScore ?: 0
                                away = fullData.awayScore ?: 0
                            }
                            when {
                                home > away -> {
                                    preSpanText6.append("W")
                                }

                                home < away -> {
                                    preSpanText6.append("L")
                                }
                            }
                        } else {
                            // Away venue: only matches where baseTeamId is not the home team
                            // count, and a higher away score counts as a W.
                            var home = 0
                            var away = 0
                            if (baseTeamId != fullData.homeTeamId) {
                                home = fullData.homeScore ?: 0
                                away = fullData.awayScore ?: 0
                            }
                            when {
                                away > home -> {
                                    preSpanText6.append("W")
                                }

                                away < home -> {
                                    preSpanText6.append("L")
                                }
                            }
                        }
                    }
                }
            }

            initResultSpanText.append(preSpanText3)

            // The plain W/L text is coloured by StringUtils.colorizeKeywords using
            // ScoreColorProvider.colorMap(); no spans from the builders are carried over.
            initResultSpanText.append(StringUtils.colorizeKeywords(preSpanText4.toString(),ScoreColorProvider.colorMap()))
            initResultSpanText.append(preSpanText5)
            if (mSameHome) {
                initResultSpanText.append(StringUtils.colorizeKeywords(preSpanText4.toString(),ScoreColorProvider.colorMap()))
            } else {
                initResultSpanText.append(StringUtils.colorizeKeywords(preSpanText6.toString(),ScoreColorProvider.colorMap()))
            }
        }

        // The finished text, with all its spans, is set once here and is not updated afterwards.
        val battleInfo = inflate.findViewById<TextView>(R.id.battleInfo)
        battleInfo.setText(initResultSpanText)

    }

    /**
     * Only delegates to the superclass.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
    }
}
