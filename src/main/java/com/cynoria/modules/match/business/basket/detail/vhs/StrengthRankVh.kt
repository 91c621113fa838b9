/*
 * Builds a strength comparison of two teams from presenter.itemData, with the home team on the
 * left and the away team on the right. It adds a team header with logos, names and total rank.
 * Below it come rows for win rate, streak, last ten games, home record and away record. The
 * container is emptied and all six rows are recreated on each bind with data.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.view.StrengthTeamItemView
import java.util.Locale

class StrengthRankVh(val context: Context, parent: ViewGroup) :
    BaseVh<StrengthRankPresenter>(context, parent, R.layout.strength_rank_vh_layout) {
    override fun onBind(presenter: StrengthRankPresenter?, position: Int) {
        val itemData = presenter?.itemData
        // Without itemData the method returns before clearing, so the container keeps whatever
        // rows it already holds.
        if (itemData == null) return
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.removeAllViews()
        val homeMatch = itemData.home_match
        val awayItem = itemData.away_match
        // A missing team record shows its rank as "-"; otherwise position_total is passed on
        // unchanged.
        val homeRank = if (homeMatch != null) homeMatch.position_total else "-"
        val awayRank = if (awayItem != null) awayItem.position_total else "-"
        val strengthTeamItemView = StrengthTeamItemView(context)
        strengthTeamItemView.setViewData(
            homeMatch?.logo_url,
            homeMatch?.team_cn_alias,
            homeRank,
            awayItem?.logo_url,
            awayItem?.team_cn_alias,
            awayRank
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(strengthTeamItemView)
        // The win rate is wins divided by matches, or 0 when either count is null or matches is 0,
        // which avoids dividing by zero; for example, 30 wins in 50 matches gives 0.6.
        val homeWinRate = if (homeMatch?.total_win != null && homeMatch.total_matches != null && homeMatch.total_matches!! > 0) {
            homeMatch.total_win!!.toFloat() / homeMatch.total_matches!!.toFloat()
        } else {
            0f
        }
        val awayWinRate = if (awayItem?.total_win != null && awayItem.total_matches != null && awayItem.total_matches!! > 0) {
            awayItem.total_win!!.toFloat() / awayItem.total_matches!!.toFloat()
        } else {
            0f
        }
        val strengthDataItemView = StrengthDataItemView(context)
        // Rates print as percentages with one decimal, so 0.6 becomes "60.0%" and the 0 fallback
        // becomes "0.0%"; the tint shows the raw win and loss counts in full-width brackets.
        strengthDataItemView.setViewData(
            "胜率",
            String.format(Locale.CHINA, "%.1f%%", homeWinRate * 100f),
            "（${homeMatch?.total_win}胜${homeMatch?.total_loss}负）",
            String.format(Locale.CHINA, "%.1f%%", awayWinRate * 100f),
            "（${awayItem?.total_win}胜${awayItem?.total_loss}负）"
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(strengthDataItemView)

        // A win streak takes precedence: the loss streak is used only when hit_win_num is null,
        // and "-" only when both are null or the record is missing.
        val hoeRunning = when {
            homeMatch?.hit_win_num != null -> "${homeMatch.hit_win_num}连胜"
            homeMatch?.hit_loss_num != null -> "${homeMatch.hit_loss_num}连败"
            else -> "-"
        }

        val awayRunning = when {
            awayItem?.hit_win_num != null -> "${awayItem.hit_win_num}连胜"
            awayItem?.hit_loss_num != null -> "${awayItem.hit_loss_num}连败"
            else -> "-"
        }
        val strengthContinueItemView = StrengthDataItemView(context)
        strengthContinueItemView.setViewData(
            "连续战绩",
            hoeRunning,
            "",
            awayRunning,
            ""
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(strengthContinueItemView)


        val strengthLastTenItemView = StrengthDataItemView(context)
        // The last three rows leave both tint texts empty. The home-record row shows home_win and
        // home_loss for both teams, and the away-record row shows away_win and away_loss for both.
        strengthLastTenItemView.setViewData(
            "近10场战绩",
            "${homeMatch?.recent_ten_win}胜${homeMatch?.recent_ten_loss}负",
            "",
            "${awayItem?.recent_ten_win}胜${awayItem?.recent_ten_loss}负",
            ""
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(strengthLastTenItemView)

        val homeMatchRecord = StrengthDataItemView(context)
        homeMatchRecord.setViewData(
            "主场战绩",
            "${homeMatch?.home_win}胜${homeMatch?.home_loss}负",
            "",
            "${awayItem?.home_win}胜${awayItem?.home_loss}负",
            ""
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(homeMatchRecord)

        val awayMatchRecord = StrengthDataItemView(context)
        awayMatchRecord.setViewData(
            "客场战绩",
            "${homeMatch?.away_win}胜${homeMatch?.away_loss}负",
            "",
            "${awayItem?.away_win}胜${awayItem?.away_loss}负",
            ""
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(awayMatchRecord)
    }
}
