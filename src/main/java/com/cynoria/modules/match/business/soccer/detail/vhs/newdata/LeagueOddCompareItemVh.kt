/*
 * Binds one row of the league odds comparison list. Row 1 shows the presenter's home model and row
 * 2 its away model. Any other row value, or a missing model for the chosen side, leaves the views
 * as they are. For the chosen side it shows total_as_win-total_as_no-total_as_loss with the win
 * share, then total_tl_over-total_tl_no-total_tl_under with the over share. The shared description
 * is shown with its keywords colored.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.modules.match.business.soccer.detail.view.ScoreColorProvider
import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.cynoria.common.util.StringUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.league_odd_compare_item_vh_layout.*
import java.util.Locale

class LeagueOddCompareItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LeagueOddCompareItemPresenter>(context, parent, R.layout.league_odd_compare_item_vh_layout) {
    /**
     * The keyword-to-color map is read once per view holder and reused by every bind for the trend
     * text.
     */
    @SuppressLint("SetTextI18n")
    private val colorMap = ScoreColorProvider.colorMap()

    override fun onBind(data: LeagueOddCompareItemPresenter?, position: Int) {
        // Because of the early return, a missing model changes no view, so the row keeps whatever
        // text it already holds.
        if (data?.row == 1) {
            val homeData = data.homeModel ?: return
            leagueOddTeam.text = formatString(homeData.team_name)
            leagueOddResult.text =
                "${formatIntToString(homeData.total_as_win)}-${formatIntToString(homeData.total_as_no)}-${
                    formatIntToString(
                        homeData.total_as_loss
                    )
                }"
            // The win share is wins over all three counts, as a float percentage. For example, 6
            // wins, 2 losses and 2 no gives 60. The zero-total guard stops 0f/0 from producing NaN
            // and showing "NaN%".
            val homeWinRate = if (homeData.total_as_win + homeData.total_as_loss + homeData.total_as_no == 0) {
                0f
            } else {
                homeData.total_as_win * 100f / (homeData.total_as_win + homeData.total_as_loss + homeData.total_as_no)
            }
            // "%.0f" rounds to a whole percent, so 2 of 3 (66.67) shows "67%". The fixed locale
            // keeps the number format the same whatever the device locale is.
            leagueOddWinRate.text = String.format(Locale.CHINA, "%.0f%%", homeWinRate)
            leagueOddBigGoesSmall.text =
                "${formatIntToString(homeData.total_tl_over)}-${formatIntToString(homeData.total_tl_no)}-${
                    formatIntToString(
                        homeData.total_tl_under
                    )
                }"
            // The over share uses the same pattern. For example, 5 over, 3 under and 2 no gives
            // 50.
            val homeBigscored = if (homeData.total_tl_over + homeData.total_tl_under + homeData.total_tl_no == 0) {
                0f
            } else {
                homeData.total_tl_over * 100f / (homeData.total_tl_over + homeData.total_tl_under + homeData.total_tl_no)
            }
            leagueOddBigRate.text = String.format(Locale.CHINA, "%.0f%%", homeBigscored)
            // Spaces are stripped from the description before keywords are colored.
            leagueOddTrend.text =
                StringUtils.colorizeKeywords(data.description?.replace(" ", ""), colorMap)
        } else if (data?.row == 2) {
            val awayData = data.awayModel ?: return
            leagueOddTeam.text = formatString(awayData.team_name)
            leagueOddResult.text =
                "${formatIntToString(awayData.total_as_win)}-${formatIntToString(awayData.total_as_no)}-${
                    formatIntToString(
                        awayData.total_as_loss
                    )
                }"
            val awayWinRate = if (awayData.total_as_win + awayData.total_as_loss + awayData.total_as_no == 0) {
                0f
            } else {
                awayData.total_as_win * 100f / (awayData.total_as_win + awayData.total_as_loss + awayData.total_as_no)
            }
            leagueOddWinRate.text = String.format(Locale.CHINA, "%.0f%%", awayWinRate)
            leagueOddBigGoesSmall.text =
                "${formatIntToString(awayData.total_tl_over)}-${formatIntToString(awayData.total_tl_no)}-${
                    formatIntToString(
                        awayData.total_tl_under
                    )
                }"
            val awayBigscored = if (awayData.total_tl_over + awayData.total_tl_under + awayData.total_tl_no == 0) {
                0f
            } else {
                awayData.total_tl_over * 100f / (awayData.total_tl_over + awayData.total_tl_under + awayData.total_tl_no)
            }
            leagueOddBigRate.text =
                String.format(Locale.CHINA, "%.0f%%", awayBigscored)
            leagueOddTrend.text =
                StringUtils.colorizeKeywords(data.description?.replace(" ", ""), colorMap)
        }
    }

    /**
     * A null team name shows "-".
     */
    private fun formatString(input: String?): String {
        return input ?: "-"
    }

    /**
     * This formats each count in the triples.
     */
    private fun formatIntToString(i: Int?): String {
        return i.toString()
    }

}
