/*
 * Shows one team's recent record as a summary card: a title, tallies for three outcomes, a rounded
 * percentage, a two-part proportion bar and up to 20 coloured result cells.
 * MatchBattleCalculatePresenter supplies the data: itemData is a list of outcome codes, count
 * picks the label set and text picks the title in the third mode. onBind first counts the codes,
 * then chooses the labels and writes the summary and bar, and only then fills the cells. Each cell
 * is drawn through setBattleResult, which reads the labels that onBind has just stored.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import java.util.Locale

/**
 * Binds a MatchBattleCalculatePresenter into match_battle_calculate_view_layout; every view is
 * looked up afresh from containerView on each bind.
 */
class MatchBattleCalculateVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchBattleCalculatePresenter>(context, parent, R.layout.match_battle_calculate_view_layout) {

    /**
     * Text shown in a result cell whose code is not "1", "2" or "3".
     */
    private val emptyString = "-"
    /**
     * These three labels are set only in onBind's switch on count, before any cell is drawn.
     * Calling setBattleResult before the first onBind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var winString: String
    private lateinit var lossString: String
    private lateinit var drawString: String

    // Result codes: "1" win, "2" loss, "3" draw; anything else shows the empty marker
    private fun setBattleResult(result: String, view: TextView) {
        // Every branch assigns textColor, so it needs no starting value. Only resultString falls
        // back to the placeholder.
        var textColor: Int
        var resultString: String = emptyString
        when (result) {
            "1" -> {
                resultString = winString
                textColor = ColorUtils.getColorInt(R.color.c_EF5555)
            }

            "2" -> {
                resultString = lossString
                textColor = ColorUtils.getColorInt(R.color.c_07B588)
            }

            "3" -> {
                resultString = drawString
                textColor = ColorUtils.getColorInt(R.color.c_939393)
            }

            else -> {
                textColor = ColorUtils.getColorInt(R.color.c_939393)
            }
        }

        view.text = resultString
        view.setTextColor(textColor)
    }

    /**
     * Runs in a fixed order: tally the codes, pick the label set and write the title and tallies,
     * set the percentage and bar, show or hide the lower row, then fill the 20 cells. A null data
     * is allowed: the tallies stay 0, the third label set is used and every cell is hidden.
     */
    @SuppressLint("SetTextI18n")
    override fun onBind(data: MatchBattleCalculatePresenter?, position: Int) {

        // Codes other than "1", "2" and "3" match no branch, so they are left out of every tally.
        // They also drop out of the percentage denominator, yet they still take a cell, shown as
        // the placeholder.
        var winCount = 0
        var lossCount = 0
        var drawCount = 0
        data?.itemData?.forEach { result ->
            when (result) {
                "1" -> {
                    winCount++
                }

                "2" -> {
                    lossCount++
                }

                "3" -> {
                    drawCount++
                }
            }
        }

        // Both 0 and 1 get their own labels. Any other value, including null when data is null,
        // falls to the else branch. The tally line always lists the code-1 count first, then code
        // 3, then code 2.
        when (data?.count) {
            0 -> {
                winString = "胜"
                lossString = "负"
                drawString = "平"
                containerView!!.findViewById<TextView>(R.id.matchBattleTitle).text = "球队胜率"
                containerView!!.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text = "${winCount}胜 ${drawCount}平 ${lossCount}负"
            }

            1 -> {
                winString = "赢"
                lossString = "输"
                drawString = "走"
                containerView!!.findViewById<TextView>(R.id.matchBattleTitle).text = "球队赢指"
                containerView!!.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text = "${winCount}赢 ${drawCount}走 ${lossCount}输"
            }

            else -> {
                winString = "大"
                lossString = "小"
                drawString = "走"
                // In this mode the title depends on data.text: "1" gives one title. Anything else,
                // null included, gives the other.
                containerView!!.findViewById<TextView>(R.id.matchBattleTitle).text = if (data?.text == "1") {
                    "大率"
                } else {
                    "大分率"
                }
                containerView!!.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text = "${winCount}大 ${drawCount}走 ${lossCount}小"
            }
        }

        // The percentage is wins over all counted codes, rounded to a whole number. Example: 3
        // wins, 1 draw and 2 losses give 300/6 → "50%"; 2 of 3 gives 66.67 → "67%".
        // coerceAtLeast(1) turns an empty tally into 0/1, so the text reads "0%" instead of
        // dividing by zero. Locale.CHINA fixes the number format whatever the device locale is.
        containerView!!.findViewById<TextView>(R.id.matchBattleWinRate).text = String.format(Locale.CHINA, "%.0f%%", 100f * winCount.toFloat() / (winCount + drawCount + lossCount).coerceAtLeast(1).toFloat())
        // The same ratio as a 0..1 fraction, used for the bar weights below.
        val winRate = winCount.toFloat() / (winCount + drawCount + lossCount).coerceAtLeast(1)

        // The red and black segments share the row by weight, and the two weights always add up to
        // 1. Example: a win rate of 0.5 gives 0.5 and 0.5. With no counted results, red gets 0 and
        // black takes the whole row.
        val winRateRedLayoutParam = containerView!!.findViewById<View>(R.id.matchBattleRedRate).layoutParams as LinearLayout.LayoutParams
        winRateRedLayoutParam.weight = winRate
        // The changed params are assigned back through the setter so the view requests a new
        // layout. Only changing the weight on the fetched object would not do that.
        containerView!!.findViewById<View>(R.id.matchBattleRedRate).layoutParams = winRateRedLayoutParam

        val winRateBlackLayoutParam = containerView!!.findViewById<View>(R.id.matchBattleBlackRate).layoutParams as LinearLayout.LayoutParams
        winRateBlackLayoutParam.weight = 1 - winRate
        containerView!!.findViewById<View>(R.id.matchBattleBlackRate).layoutParams = winRateBlackLayoutParam

        // With ten or fewer results only the top row is shown. With more, both rows are shown.
        val itemDataCount = data?.itemData?.count() ?: 0
        // The top layout is made visible in both branches. Only the bottom layout's visibility
        // depends on the count.
        if (itemDataCount <= 10) {
            containerView!!.findViewById<LinearLayout>(R.id.matchBattleTopLayout).visibility = View.VISIBLE
            containerView!!.findViewById<LinearLayout>(R.id.matchBattleBottomLayout).visibility = View.GONE
        } else {
            containerView!!.findViewById<LinearLayout>(R.id.matchBattleTopLayout).visibility = View.VISIBLE
            containerView!!.findViewById<LinearLayout>(R.id.matchBattleBottomLayout).visibility = View.VISIBLE
        }

        // Cells 0 to 19 show items 0 to 19 in order. Every bind sets every cell's visibility, so a
        // reused holder keeps no cells from an earlier, longer list. Empty slots use INVISIBLE,
        // not GONE, so the shown cells keep their positions. Items past the twentieth still count
        // in the tallies and the percentage but get no cell.
        data?.itemData.orEmpty().let { result ->
            val resultCount = result.count()
            // Example: with 3 items, cells 0 to 2 are shown and coloured, and cells 3 to 19 are
            // hidden.
            if (resultCount >= 1) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult0).visibility = View.VISIBLE
                setBattleResult(result[0], containerView!!.findViewById<TextView>(R.id.matchBattleResult0))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult0).visibility = View.INVISIBLE
            }

            if (resultCount >= 2) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult1).visibility = View.VISIBLE
                setBattleResult(result[1], containerView!!.findViewById<TextView>(R.id.matchBattleResult1))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult1).visibility = View.INVISIBLE
            }

            if (resultCount >= 3) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult2).visibility = View.VISIBLE
                setBattleResult(result[2], containerView!!.findViewById<TextView>(R.id.matchBattleResult2))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult2).visibility = View.INVISIBLE
            }

            if (resultCount >= 4) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult3).visibility = View.VISIBLE
                setBattleResult(result[3], containerView!!.findViewById<TextView>(R.id.matchBattleResult3))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult3).visibility = View.INVISIBLE
            }

            if (resultCount >= 5) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult4).visibility = View.VISIBLE
                setBattleResult(result[4], containerView!!.findViewById<TextView>(R.id.matchBattleResult4))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult4).visibility = View.INVISIBLE
            }

            if (resultCount >= 6) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult5).visibility = View.VISIBLE
                setBattleResult(result[5], containerView!!.findViewById<TextView>(R.id.matchBattleResult5))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult5).visibility = View.INVISIBLE
            }

            if (resultCount >= 7) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult6).visibility = View.VISIBLE
                setBattleResult(result[6], containerView!!.findViewById<TextView>(R.id.matchBattleResult6))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult6).visibility = View.INVISIBLE
            }

            if (resultCount >= 8) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult7).visibility = View.VISIBLE
                setBattleResult(result[7], containerView!!.findViewById<TextView>(R.id.matchBattleResult7))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult7).visibility = View.INVISIBLE
            }

            if (resultCount >= 9) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult8).visibility = View.VISIBLE
                setBattleResult(result[8], containerView!!.findViewById<TextView>(R.id.matchBattleResult8))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult8).visibility = View.INVISIBLE
            }

            if (resultCount >= 10) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult9).visibility = View.VISIBLE
                setBattleResult(result[9], containerView!!.findViewById<TextView>(R.id.matchBattleResult9))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult9).visibility = View.INVISIBLE
            }

            if (resultCount >= 11) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult10).visibility = View.VISIBLE
                setBattleResult(result[10], containerView!!.findViewById<TextView>(R.id.matchBattleResult10))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult10).visibility = View.INVISIBLE
            }

            if (resultCount >= 12) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult11).visibility = View.VISIBLE
                setBattleResult(result[11], containerView!!.findViewById<TextView>(R.id.matchBattleResult11))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult11).visibility = View.INVISIBLE
            }

            if (resultCount >= 13) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult12).visibility = View.VISIBLE
                setBattleResult(result[12], containerView!!.findViewById<TextView>(R.id.matchBattleResult12))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult12).visibility = View.INVISIBLE
            }

            if (resultCount >= 14) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult13).visibility = View.VISIBLE
                setBattleResult(result[13], containerView!!.findViewById<TextView>(R.id.matchBattleResult13))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult13).visibility = View.INVISIBLE
            }

            if (resultCount >= 15) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult14).visibility = View.VISIBLE
                setBattleResult(result[14], containerView!!.findViewById<TextView>(R.id.matchBattleResult14))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult14).visibility = View.INVISIBLE
            }

            if (resultCount >= 16) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult15).visibility = View.VISIBLE
                setBattleResult(result[15], containerView!!.findViewById<TextView>(R.id.matchBattleResult15))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult15).visibility = View.INVISIBLE
            }

            if (resultCount >= 17) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult16).visibility = View.VISIBLE
                setBattleResult(result[16], containerView!!.findViewById<TextView>(R.id.matchBattleResult16))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult16).visibility = View.INVISIBLE
            }

            if (resultCount >= 18) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult17).visibility = View.VISIBLE
                setBattleResult(result[17], containerView!!.findViewById<TextView>(R.id.matchBattleResult17))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult17).visibility = View.INVISIBLE
            }

            if (resultCount >= 19) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult18).visibility = View.VISIBLE
                setBattleResult(result[18], containerView!!.findViewById<TextView>(R.id.matchBattleResult18))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult18).visibility = View.INVISIBLE
            }

            // This is the last cell. A 21st or later item is never shown.
            if (resultCount >= 20) {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult19).visibility = View.VISIBLE
                setBattleResult(result[19], containerView!!.findViewById<TextView>(R.id.matchBattleResult19))
            } else {
                containerView!!.findViewById<TextView>(R.id.matchBattleResult19).visibility = View.INVISIBLE
            }
        }
    }
}
