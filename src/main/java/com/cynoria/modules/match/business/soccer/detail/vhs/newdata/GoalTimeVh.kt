/*
 * Binds one row that shows goals scored and conceded for the home and away team across six time
 * segments, with a total for each. onBind fills the team logos and names from the presenter's
 * match info. It then picks a set of per-segment fields by timeType and writes each count into its
 * own text view. For every row of six counts, parseList turns the values into two thresholds, and
 * parseGoalColor or parseLossColor maps each count to one of three background colors by comparing
 * it with those thresholds. The colors are relative within one row of six and are never compared
 * across rows or teams.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.goal_time_vh_layout.*

class GoalTimeVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<GoalTimePresenter>(context, parent, R.layout.goal_time_vh_layout) {

    // Renders the item in four passes: home scored, home conceded, away scored and away conceded.
    // Each pass reads six counts with null treated as 0, writes a prefixed total with the number
    // tinted, and writes each count. It then computes thresholds from those six values and sets
    // each cell's background. A null item, null itemData, or a null home or away object skips the
    // matching views, so they keep whatever they last displayed when the holder is reused.
    @SuppressLint("SetTextI18n")
    override fun onBind(item: GoalTimePresenter?, position: Int) {
        // The team header is set separately from the stats below; when matchInfo is null, the
        // logos and names are left untouched.
        item?.let {
            it.matchInfo?.let { matchInfoResponse ->
                homeTeamIcon.setImageURI(matchInfoResponse.homeTeam?.logoUrl)
                homeTeamName.text = matchInfoResponse.homeTeam?.teamName
                awayTeamIcon.setImageURI(matchInfoResponse.awayTeam?.logoUrl)
                awayTeamName.text = matchInfoResponse.awayTeam?.teamName
            }
        }
        // timeType 0 reads the total_* fields for both teams. Any other value reads the home_*
        // fields for the home team and the away_* fields for the away team. A null item also falls
        // into the else branch, where the safe calls on itemData do nothing.
        if (item != null && item.timeType == 0) {
            item.itemData?.home?.let {
                // Each missing segment counts as 0, so it displays as "0" and is included both in
                // the total and in the range used for thresholds.
                val lootFirst = it.total_scored_first_quarter ?: 0
                val lootSecond = it.total_scored_second_quarter ?: 0
                val lootThird = it.total_scored_third_quarter ?: 0
                val lootFourth = it.total_scored_fourth_quarter ?: 0
                val lootFifth = it.total_scored_fifth_quarter ?: 0
                val lootSixth = it.total_scored_sixth_quarter ?: 0
                // The total is the plain sum of the six segments; for example 1, 0, 2, 0, 1, 3
                // gives the prefix followed by 7.
                val totalLootText =
                    "进" + (lootFirst + lootSecond + lootThird + lootFourth + lootFifth + lootSixth)
                val totalLoot = SpannableString(totalLootText)
                // Starting the span at index 1 tints only the digits and leaves the single prefix
                // character in the view's default color. This works only while the prefix stays
                // exactly one character long.
                totalLoot.setSpan(
                    ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_DD5B5B)),
                    1,
                    totalLootText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The scored total goes to homeTeamGold and the conceded total later goes to
                // homeTeamLoss. Both are set as spannable text so the tint is kept.
                homeTeamGold.text = totalLoot
                // The cells show the raw per-segment counts. Text and background are set
                // independently, so their order here does not affect the result.
                homeTeamGoalFirst.text = lootFirst.toString()
                homeTeamGoalSecond.text = lootSecond.toString()
                homeTeamGoalThird.text = lootThird.toString()
                homeTeamGoalFourth.text = lootFourth.toString()
                homeTeamGoalFifth.text = lootFifth.toString()
                homeTeamGoalSixth.text = lootSixth.toString()
                // The thresholds come from this team's six scored values alone, so the same count
                // can land in different tiers for the two teams.
                val homeLootColors = parseList(
                    listOf(
                        lootFirst,
                        lootSecond,
                        lootThird,
                        lootFourth,
                        lootFifth,
                        lootSixth
                    )
                )
                // Every cell is compared against the same two thresholds. With values 0 through 5,
                // the spread is 5 and the step is 1, so the thresholds are [1, 2]: 0 gets the
                // first color, 1 the second, and 2 to 5 the third.
                homeTeamGoalFirst.setBackgroundColor(
                    parseGoalColor(
                        lootFirst,
                        homeLootColors
                    )
                )
                homeTeamGoalSecond.setBackgroundColor(
                    parseGoalColor(
                        lootSecond,
                        homeLootColors
                    )
                )
                homeTeamGoalThird.setBackgroundColor(
                    parseGoalColor(
                        lootThird,
                        homeLootColors
                    )
                )
                homeTeamGoalFourth.setBackgroundColor(
                    parseGoalColor(
                        lootFourth,
                        homeLootColors
                    )
                )
                homeTeamGoalFifth.setBackgroundColor(
                    parseGoalColor(
                        lootFifth,
                        homeLootColors
                    )
                )
                homeTeamGoalSixth.setBackgroundColor(
                    parseGoalColor(
                        lootSixth,
                        homeLootColors
                    )
                )

                // Conceded counts follow the same steps as the scored counts but use the other
                // prefix, the R.color.c_548FEB tint and parseLossColor's palette.
                val lossFirst = it.total_conceded_first_quarter ?: 0
                val lossSecond = it.total_conceded_second_quarter ?: 0
                val lossThird = it.total_conceded_third_quarter ?: 0
                val lossFourth = it.total_conceded_fourth_quarter ?: 0
                val lossFifth = it.total_conceded_fifth_quarter ?: 0
                val lossSixth = it.total_conceded_sixth_quarter ?: 0
                val totalLossText =
                    "失" + (lossFirst + lossSecond + lossThird + lossFourth + lossFifth + lossSixth)
                val totalLoss = SpannableString(totalLossText)
                totalLoss.setSpan(
                    ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_548FEB)),
                    1,
                    totalLossText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                homeTeamLoss.text = totalLoss
                homeTeamLossFirst.text = lossFirst.toString()
                homeTeamLossSecond.text = lossSecond.toString()
                homeTeamLossThird.text = lossThird.toString()
                homeTeamLossFourth.text = lossFourth.toString()
                homeTeamLossFifth.text = lossFifth.toString()
                homeTeamLossSixth.text = lossSixth.toString()
                // Thresholds for the conceded cells are computed separately from the scored ones.
                // Example for 0, 0, 1, 1, 2, 4: the spread is 4, the step is 1 and the thresholds
                // are [1, 2]. The zeros get the first color, the ones the second, and 2 and 4 the
                // third.
                val homeLossColors = parseList(
                    listOf(
                        lossFirst,
                        lossSecond,
                        lossThird,
                        lossFourth,
                        lossFifth,
                        lossSixth
                    )
                )
                homeTeamLossFirst.setBackgroundColor(
                    parseLossColor(
                        lossFirst,
                        homeLossColors
                    )
                )
                homeTeamLossSecond.setBackgroundColor(
                    parseLossColor(lossSecond, homeLossColors)
                )
                homeTeamLossThird.setBackgroundColor(
                    parseLossColor(
                        lossThird,
                        homeLossColors
                    )
                )
                homeTeamLossFourth.setBackgroundColor(
                    parseLossColor(lossFourth, homeLossColors)
                )
                homeTeamLossFifth.setBackgroundColor(
                    parseLossColor(lossFifth, homeLossColors)
                )
                homeTeamLossSixth.setBackgroundColor(
                    parseLossColor(lossSixth, homeLossColors)
                )
            }
            // The away team goes through the same steps and still reads the total_* fields. The
            // thresholds stored in homeLootColors and homeLossColors in this block are computed
            // from the away values.
            item.itemData?.away?.let {
                val lootFirst = it.total_scored_first_quarter ?: 0
                val lootSecond = it.total_scored_second_quarter ?: 0
                val lootThird = it.total_scored_third_quarter ?: 0
                val lootFourth = it.total_scored_fourth_quarter ?: 0
                val lootFifth = it.total_scored_fifth_quarter ?: 0
                val lootSixth = it.total_scored_sixth_quarter ?: 0
                val totalLootText =
                    "进" + (lootFirst + lootSecond + lootThird + lootFourth + lootFifth + lootSixth)
                val totalLoot = SpannableString(totalLootText)
                totalLoot.setSpan(
                    ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_DD5B5B)),
                    1,
                    totalLootText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                awayTeamGold.text = totalLoot
                awayTeamGoalFirst.text = lootFirst.toString()
                awayTeamGoalSecond.text = lootSecond.toString()
                awayTeamGoalThird.text = lootThird.toString()
                awayTeamGoalFourth.text = lootFourth.toString()
                awayTeamGoalFifth.text = lootFifth.toString()
                awayTeamGoalSixth.text = lootSixth.toString()
                val homeLootColors = parseList(
                    listOf(
                        lootFirst,
                        lootSecond,
                        lootThird,
                        lootFourth,
                        lootFifth,
                        lootSixth
                    )
                )
                awayTeamGoalFirst.setBackgroundColor(
                    parseGoalColor(
                        lootFirst,
                        homeLootColors
                    )
                )
                awayTeamGoalSecond.setBackgroundColor(
                    parseGoalColor(
                        lootSecond,
                        homeLootColors
                    )
                )
                awayTeamGoalThird.setBackgroundColor(
                    parseGoalColor(
                        lootThird,
                        homeLootColors
                    )
                )
                awayTeamGoalFourth.setBackgroundColor(
                    parseGoalColor(
                        lootFourth,
                        homeLootColors
                    )
                )
                awayTeamGoalFifth.setBackgroundColor(
                    parseGoalColor(
                        lootFifth,
                        homeLootColors
                    )
                )
                awayTeamGoalSixth.setBackgroundColor(
                    parseGoalColor(
                        lootSixth,
                        homeLootColors
                    )
                )

                // Missing conceded fields default to 0 exactly as in the home block.
                val lossFirst = it.total_conceded_first_quarter ?: 0
                val lossSecond = it.total_conceded_second_quarter ?: 0
                val lossThird = it.total_conceded_third_quarter ?: 0
                val lossFourth = it.total_conceded_fourth_quarter ?: 0
                val lossFifth = it.total_conceded_fifth_quarter ?: 0
                val lossSixth = it.total_conceded_sixth_quarter ?: 0
                val totalLossText =
                    "失" + (lossFirst + lossSecond + lossThird + lossFourth + lossFifth + lossSixth)
                val totalLoss = SpannableString(totalLossText)
                totalLoss.setSpan(
                    ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_548FEB)),
                    1,
                    totalLossText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // awayTeamLoss gets the conceded total, with the tint starting after the
                // one-character prefix.
                awayTeamLoss.text = totalLoss
                awayTeamLossFirst.text = lossFirst.toString()
                awayTeamLossSecond.text = lossSecond.toString()
                awayTeamLossThird.text = lossThird.toString()
                awayTeamLossFourth.text = lossFourth.toString()
                awayTeamLossFifth.text = lossFifth.toString()
                awayTeamLossSixth.text = lossSixth.toString()
                val homeLossColors = parseList(
                    listOf(
                        lossFirst,
                        lossSecond,
                        lossThird,
                        lossFourth,
                        lossFifth,
                        lossSixth
                    )
                )
                awayTeamLossFirst.setBackgroundColor(
                    parseLossColor(
                        lossFirst,
                        homeLossColors
                    )
                )
                awayTeamLossSecond.setBackgroundColor(
                    parseLossColor(lossSecond, homeLossColors)
                )
                awayTeamLossThird.setBackgroundColor(
                    parseLossColor(
                        lossThird,
                        homeLossColors
                    )
                )
                awayTeamLossFourth.setBackgroundColor(
                    parseLossColor(lossFourth, homeLossColors)
                )
                awayTeamLossFifth.setBackgroundColor(
                    parseLossColor(lossFifth, homeLossColors)
                )
                awayTeamLossSixth.setBackgroundColor(
                    parseLossColor(lossSixth, homeLossColors)
                )
            }
        } else {
            // The home team's layout and coloring steps here are the same as in the timeType 0
            // path; only the source fields change to the home_* set.
            item?.itemData?.home?.let {
                val lootFirst = it.home_scored_first_quarter ?: 0
                val lootSecond = it.home_scored_second_quarter ?: 0
                val lootThird = it.home_scored_third_quarter ?: 0
                val lootFourth = it.home_scored_fourth_quarter ?: 0
                val lootFifth = it.home_scored_fifth_quarter ?: 0
                val lootSixth = it.home_scored_sixth_quarter ?: 0
                val totalLootText =
                    "进" + (lootFirst + lootSecond + lootThird + lootFourth + lootFifth + lootSixth)
                val totalLoot = SpannableString(totalLootText)
                totalLoot.setSpan(
                    ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_DD5B5B)),
                    1,
                    totalLootText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                homeTeamGold.text = totalLoot
                homeTeamGoalFirst.text = lootFirst.toString()
                homeTeamGoalSecond.text = lootSecond.toString()
                homeTeamGoalThird.text = lootThird.toString()
                homeTeamGoalFourth.text = lootFourth.toString()
                homeTeamGoalFifth.text = lootFifth.toString()
                homeTeamGoalSixth.text = lootSixth.toString()
                val homeLootColors = parseList(
                    listOf(
                        lootFirst,
                        lootSecond,
                        lootThird,
                        lootFourth,
                        lootFifth,
                        lootSixth
                    )
                )
                homeTeamGoalFirst.setBackgroundColor(
                    parseGoalColor(
                        lootFirst,
                        homeLootColors
                    )
                )
                homeTeamGoalSecond.setBackgroundColor(
                    parseGoalColor(
                        lootSecond,
                        homeLootColors
                    )
                )
                homeTeamGoalThird.setBackgroundColor(
                    parseGoalColor(
                        lootThird,
                        homeLootColors
                    )
                )
                homeTeamGoalFourth.setBackgroundColor(
                    parseGoalColor(
                        lootFourth,
                        homeLootColors
                    )
                )
                homeTeamGoalFifth.setBackgroundColor(
                    parseGoalColor(
                        lootFifth,
                        homeLootColors
                    )
                )
                homeTeamGoalSixth.setBackgroundColor(
                    parseGoalColor(
                        lootSixth,
                        homeLootColors
                    )
                )

                // The home_conceded_* fields replace total_conceded_* here, and every later step
                // matches the timeType 0 path.
                val lossFirst = it.home_conceded_first_quarter ?: 0
                val lossSecond = it.home_conceded_second_quarter ?: 0
                val lossThird = it.home_conceded_third_quarter ?: 0
                val lossFourth = it.home_conceded_fourth_quarter ?: 0
                val lossFifth = it.home_conceded_fifth_quarter ?: 0
                val lossSixth = it.home_conceded_sixth_quarter ?: 0
                val totalLossText =
                    "失" + (lossFirst + lossSecond + lossThird + lossFourth + lossFifth + lossSixth)
                val totalLoss = SpannableString(totalLossText)
                totalLoss.setSpan(
                    ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_548FEB)),
                    1,
                    totalLossText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                homeTeamLoss.text = totalLoss
                homeTeamLossFirst.text = lossFirst.toString()
                homeTeamLossSecond.text = lossSecond.toString()
                homeTeamLossThird.text = lossThird.toString()
                homeTeamLossFourth.text = lossFourth.toString()
                homeTeamLossFifth.text = lossFifth.toString()
                homeTeamLossSixth.text = lossSixth.toString()
                // Tiers depend on the chosen field set. Switching timeType can change a cell's
                // color even when its own count stays the same, because the other five values
                // shift the range.
                val homeLossColors = parseList(
                    listOf(
                        lossFirst,
                        lossSecond,
                        lossThird,
                        lossFourth,
                        lossFifth,
                        lossSixth
                    )
                )
                homeTeamLossFirst.setBackgroundColor(
                    parseLossColor(
                        lossFirst,
                        homeLossColors
                    )
                )
                homeTeamLossSecond.setBackgroundColor(
                    parseLossColor(lossSecond, homeLossColors)
                )
                homeTeamLossThird.setBackgroundColor(
                    parseLossColor(
                        lossThird,
                        homeLossColors
                    )
                )
                homeTeamLossFourth.setBackgroundColor(
                    parseLossColor(lossFourth, homeLossColors)
                )
                homeTeamLossFifth.setBackgroundColor(
                    parseLossColor(lossFifth, homeLossColors)
                )
                homeTeamLossSixth.setBackgroundColor(
                    parseLossColor(lossSixth, homeLossColors)
                )
            }
            // In this branch the away team reads the away_* fields, and its thresholds again come
            // only from these six values.
            item?.itemData?.away?.let {
                val lootFirst = it.away_scored_first_quarter ?: 0
                val lootSecond = it.away_scored_second_quarter ?: 0
                val lootThird = it.away_scored_third_quarter ?: 0
                val lootFourth = it.away_scored_fourth_quarter ?: 0
                val lootFifth = it.away_scored_fifth_quarter ?: 0
                val lootSixth = it.away_scored_sixth_quarter ?: 0
                val totalLootText =
                    "进" + (lootFirst + lootSecond + lootThird + lootFourth + lootFifth + lootSixth)
                val totalLoot = SpannableString(totalLootText)
                totalLoot.setSpan(
                    ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_DD5B5B)),
                    1,
                    totalLootText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                awayTeamGold.text = totalLoot
                awayTeamGoalFirst.text = lootFirst.toString()
                awayTeamGoalSecond.text = lootSecond.toString()
                awayTeamGoalThird.text = lootThird.toString()
                awayTeamGoalFourth.text = lootFourth.toString()
                awayTeamGoalFifth.text = lootFifth.toString()
                awayTeamGoalSixth.text = lootSixth.toString()
                val homeLootColors = parseList(
                    listOf(
                        lootFirst,
                        lootSecond,
                        lootThird,
                        lootFourth,
                        lootFifth,
                        lootSixth
                    )
                )
                awayTeamGoalFirst.setBackgroundColor(
                    parseGoalColor(
                        lootFirst,
                        homeLootColors
                    )
                )
                awayTeamGoalSecond.setBackgroundColor(
                    parseGoalColor(
                        lootSecond,
                        homeLootColors
                    )
                )
                awayTeamGoalThird.setBackgroundColor(
                    parseGoalColor(
                        lootThird,
                        homeLootColors
                    )
                )
                awayTeamGoalFourth.setBackgroundColor(
                    parseGoalColor(
                        lootFourth,
                        homeLootColors
                    )
                )
                awayTeamGoalFifth.setBackgroundColor(
                    parseGoalColor(
                        lootFifth,
                        homeLootColors
                    )
                )
                awayTeamGoalSixth.setBackgroundColor(
                    parseGoalColor(
                        lootSixth,
                        homeLootColors
                    )
                )

                // The away_conceded_* fields feed the away conceded row in this branch.
                val lossFirst = it.away_conceded_first_quarter ?: 0
                val lossSecond = it.away_conceded_second_quarter ?: 0
                val lossThird = it.away_conceded_third_quarter ?: 0
                val lossFourth = it.away_conceded_fourth_quarter ?: 0
                val lossFifth = it.away_conceded_fifth_quarter ?: 0
                val lossSixth = it.away_conceded_sixth_quarter ?: 0
                val totalLossText =
                    "失" + (lossFirst + lossSecond + lossThird + lossFourth + lossFifth + lossSixth)
                val totalLoss = SpannableString(totalLossText)
                totalLoss.setSpan(
                    ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_548FEB)),
                    1,
                    totalLossText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                awayTeamLoss.text = totalLoss
                awayTeamLossFirst.text = lossFirst.toString()
                awayTeamLossSecond.text = lossSecond.toString()
                awayTeamLossThird.text = lossThird.toString()
                awayTeamLossFourth.text = lossFourth.toString()
                awayTeamLossFifth.text = lossFifth.toString()
                awayTeamLossSixth.text = lossSixth.toString()
                // Thresholds come from the six away conceded values alone.
                val homeLossColors = parseList(
                    listOf(
                        lossFirst,
                        lossSecond,
                        lossThird,
                        lossFourth,
                        lossFifth,
                        lossSixth
                    )
                )
                awayTeamLossFirst.setBackgroundColor(
                    parseLossColor(
                        lossFirst,
                        homeLossColors
                    )
                )
                awayTeamLossSecond.setBackgroundColor(
                    parseLossColor(lossSecond, homeLossColors)
                )
                awayTeamLossThird.setBackgroundColor(
                    parseLossColor(
                        lossThird,
                        homeLossColors
                    )
                )
                awayTeamLossFourth.setBackgroundColor(
                    parseLossColor(lossFourth, homeLossColors)
                )
                awayTeamLossFifth.setBackgroundColor(
                    parseLossColor(lossFifth, homeLossColors)
                )
                // This is the last cell of the row; once it is set, every away view has been
                // refreshed, provided away was non-null.
                awayTeamLossSixth.setBackgroundColor(
                    parseLossColor(lossSixth, homeLossColors)
                )
            }
        }
    }

    // Splits the range of the values into two thresholds for the three color tiers.
    private fun parseList(data: List<Int>): List<Int> {
        // Sorting puts the minimum first and the maximum last. data must be non-empty because
        // first() and last() throw on an empty list; onBind always passes six values.
        val tempList = data.sorted()
        // temp is the spread between the largest and the smallest value.
        val temp = tempList.last() - tempList.first()
        // When all values are equal, both thresholds equal that value, so every cell fails both
        // less-than tests and gets the third color; six zeros all get it too. Otherwise the step
        // is temp / 3 in integer division, or 1 when temp is 1 or 2, and the thresholds are
        // min+step and min+2*step. Example: values from 2 to 9 give temp 7, step 2 and thresholds
        // [4, 6]. With temp 1, as for 3 and 4, the thresholds are [4, 5], so the maximum only
        // reaches the middle tier.
        return if (temp == 0) listOf(
            tempList.last(),
            tempList.last()
        ) else listOf(
            tempList[0] + temp / (if (temp < 3) temp else 3),
            tempList[0] + 2 * (temp / (if (temp < 3) temp else 3))
        )
    }

    // Maps a scored count to one of three colors: below the first threshold, from the first up to
    // but not including the second, and at or above the second. Only the first and last elements
    // of data are read, which are the two thresholds from parseList. With thresholds [2, 4], 1
    // gets the first color, 3 the second, and 4 or more the third.
    private fun parseGoalColor(goal: Int, data: List<Int>): Int {
        return if (goal < data.first()) Color.parseColor("#F3A8AB") else if (goal >= data.first() && goal < data.last()) Color.parseColor(
            "#EE7E82"
        ) else Color.parseColor("#EF5555")
    }

    // Uses the same three-tier comparison as parseGoalColor with a separate palette for conceded
    // counts. With thresholds [1, 2], 0 gets the first color, 1 the second, and 2 or more the
    // third.
    private fun parseLossColor(loss: Int, data: List<Int>): Int {
        return if (loss < data.first()) Color.parseColor("#ADC9EE") else if (loss >= data.first() && loss < data.last()) Color.parseColor(
            "#85B3E4"
        ) else Color.parseColor("#548FEB")
    }
}
