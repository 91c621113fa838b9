/*
 * Turns a basketball match detail response into the flat list of row items the detail page
 * renders. convert reads the team ids, names and the reverse flag from the base info once, then
 * passes them to four section builders: the score-rank section built here, and the history, recent
 * and future sections from the inherited builder. It joins their output in that order. The
 * score-rank section wraps the standings model and two per-team summary cards, each made by
 * buildTeamTable. The returned list always ends with either a bottom padding item or, when every
 * section is empty, a single empty-state item.
 */
package com.cynoria.modules.match.business.basket.detail.page

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.cynoria.common.util.StringUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.BottomPaddingData
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.cynoria.modules.match.business.basket.detail.model.MatchBasketDetailDataResp
import com.cynoria.modules.match.business.basket.detail.model.SummaryTableModel
import com.cynoria.modules.match.business.basket.detail.model.TeamSummaryTableModel
import com.cynoria.modules.match.business.matchcommon.detail.page.data.MatchDetailDataBuilder
import com.cynoria.modules.match.business.matchcommon.detail.page.data.Reloadable
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchDataGroupTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchLabelCell
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchRankItemPresenter
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel
import com.cynoria.modules.match.business.matchcommon.vhs.ScoreRankPresenter

/**
 * [篮球比赛详情]页面数据构造器
 */
class BasketDetailDataProvider(callback: Reloadable) :
    MatchDetailDataBuilder<MatchBasketDetailDataResp>(callback) {

    /**
     * A null response is allowed: every field is read through safe calls, so a null resp reaches
     * each section builder as null arguments.
     */
    override fun convert(resp: MatchBasketDetailDataResp?): List<Any> {
        // 获取主队与客队的ID/名称
        val info = resp?.mBasketBaseInfo
        val homeTeamId = info?.homeInfo?.teamId
        val homeTeamName = info?.homeInfo?.cnAlias
        val awayTeamId = info?.awayInfo?.teamId
        val awayTeamName = info?.awayInfo?.cnAlias
        // Defaults to false when base info or tournament is missing; every section builder gets
        // this flag, and in the score-rank section it puts the away card before the home card.
        val swap = info?.tournament?.needReverse() ?: false

        // 组装各模型列表
        val rankList = buildScoreRankList(resp?.mBasketBaseInfo, resp?.tableInfo, homeTeamId, homeTeamName, awayTeamId, awayTeamName, swap, resp?.tableRank)
        val battleList = buildHistoryList(false, resp?.historyBattle?.filterNotNull(), homeTeamId, homeTeamName, awayTeamId, awayTeamName, swap)
        val recentList = buildRecentStateList(false, resp?.hisMatch, homeTeamId, homeTeamName, awayTeamId, awayTeamName, swap)
        val futureList = buildFutureMatchList(resp?.futureMatch, homeTeamId, homeTeamName, awayTeamId, awayTeamName, swap)

        // Sections are appended in a fixed order: score rank, history, recent, future.
        val finalList: MutableList<Any> = ArrayList()
        finalList.addAll(rankList)
        finalList.addAll(battleList)
        finalList.addAll(recentList)
        finalList.addAll(futureList)
        // Exactly one trailing item is added: 40dp of bottom padding after real content, or the
        // empty-state item in its place, so the returned list is never empty.
        if (finalList.isNotEmpty()) {
            val padding = BottomPaddingData()
            padding.height = DpiUtil.dp2px(40f)
            finalList.add(padding)
        } else {
            finalList.add(EmptyStateFactory.createWithMessage())
        }
        return finalList
    }

    /**
     * 构造积分排名列表
     * 包括：总积分排名、主队/客队战绩概览
     * 默认【客队】展示在下方，如果颠倒了就【主队】展示在下方
     */
    private fun buildScoreRankList(
        info: MatchBasketBaseInfo?,
        list: SummaryTableModel?,
        homeTeamId: String?,
        homeTeamName: String?,
        awayTeamId: String?,
        awayTeamName: String?,
        swap: Boolean,
        ranking: CommonMatchDataScoreRankModel?
    ): List<Any> {
        val res: MutableList<Any> = ArrayList()

        // 添加积分排名表
        ranking?.let { res.add(ScoreRankPresenter(it)) }

        // 添加主队/客队战绩概览
        list?.let {
            val homeRank = buildTeamTable(info, it.homeTable, true, homeTeamId, homeTeamName, swap)
            val awayRank = buildTeamTable(info, it.awayTable, false, awayTeamId, awayTeamName, swap)
            // Once the table model exists both cards are always added, even if its per-team tables
            // are null, in which case the cards show dashes and default values; swap only changes
            // their order.
            if (swap) {
                res.add(awayRank)
                res.add(homeRank)
            } else {
                res.add(homeRank)
                res.add(awayRank)
            }
        }

        // The header is inserted at index 0 only after the rows are built, so no orphan header
        // appears when ranking and table are both null; for example, ranking plus table with swap
        // false gives [header, rank table, home card, away card].
        if (res.isNotEmpty()) {
            res.add(0, MatchDataGroupTitlePresenter("积分排名"))
        }
        return res
    }

    /**
     * 构建单支球队的战绩概览（总战绩与主场或客场战绩）
     * @param isHome true 表示主队内容；false 表示客队内容
     */
    private fun buildTeamTable(info: MatchBasketBaseInfo?, info2: TeamSummaryTableModel?, isHome: Boolean, homeTeamId: String?, homeTeamName: String?, swap: Boolean): MatchRankItemPresenter {
        // The left cell always holds the overall record; the right cell holds the home split for
        // the home team and the away split for the away team.
        val vp = MatchRankItemPresenter()
        // Only the home card is highlighted; isHome also picks the split and the title colour
        // below.
        vp.isHighlighted = isHome
        // homeTeamName holds whichever team name the caller passed, which is the away name for the
        // away card.
        vp.title = homeTeamName
        vp.subtitle = null

        // 获取数据
        val rankTotal = info2?.positionTotal
        val matchTotal = info2?.matchesTotal
        val winTotal = info2?.winTotal
        val loseTotal = info2?.lossTotal
        val scoreTotal = info2?.winPctTotal
        val matchHome = info2?.matchesHome
        val winHome = info2?.winHome
        val loseHome = info2?.lossHome
        val scoreHome = info2?.winPctHome
        val matchAway = info2?.matchesGuest
        val winAway = info2?.winAway
        val loseAway = info2?.lossAway
        val scoreAway = info2?.winPctAway

        // A missing position shows a dash: positionTotal "3" gives "排名3", and null gives "排名-".
        vp.extra = "排名" + (rankTotal ?: "-")

        // 总战绩
        val total = MatchLabelCell()
        // A match count of "82" gives "总(82)"; null gives "总(-)".
        total.title = "总(" + (matchTotal ?: "-") + ")"
        total.subtitle = "胜率" + TextFormatter.toPercent(StringUtils.parseFloatOrDefault(scoreTotal, 0f))
        // Win and loss strings are parsed into leftMargin and rightMargin as ints with 0 as the
        // default, and the win rate is parsed to float with 0f as the default before percent
        // formatting.
        total.leftMargin = StringUtils.parseIntOrDefault(winTotal, 0)
        total.rightMargin = StringUtils.parseIntOrDefault(loseTotal, 0)
        vp.leftCell = total


        // 主场战绩
        val home = MatchLabelCell()
        if (isHome) {
            val homeTitle = "主场(" + (matchHome ?: "-") + ")"
            val span = SpannableString(homeTitle)
            // The colour span covers the whole title, from 0 to its length; the home split uses
            // c_AB0000_80 and the away split uses c_0037AB_80.
            span.setSpan(ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_AB0000_80)), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            home.title = span
            home.subtitle = "胜率" + TextFormatter.toPercent(StringUtils.parseFloatOrDefault(scoreHome, 0f))
            home.leftMargin = StringUtils.parseIntOrDefault(winHome, 0)
            home.rightMargin = StringUtils.parseIntOrDefault(loseHome, 0)
        } else {

            // 客场战绩
            val awayTitle = "客场(" + (matchAway ?: "-") + ")"
            val span = SpannableString(awayTitle)
            span.setSpan(ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_0037AB_80)), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            home.title = span
            home.subtitle = "胜率" + TextFormatter.toPercent(StringUtils.parseFloatOrDefault(scoreAway, 0f))
            home.leftMargin = StringUtils.parseIntOrDefault(winAway, 0)
            home.rightMargin = StringUtils.parseIntOrDefault(loseAway, 0)
        }
        // Both branches fill the same cell object, so each card carries exactly one split.
        vp.rightCell = home
        return vp
    }
}
