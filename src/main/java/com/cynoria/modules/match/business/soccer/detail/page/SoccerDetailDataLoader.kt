/*
 * Turns a soccer match's detail response into the flat list of row models that a list view shows.
 * convert reads the team ids, aliases and the reverse flag from the base info once. It then builds
 * four sections in a fixed order. The first is the points ranking from buildSummaryItems, which
 * calls buildTeamTable once per team. The history, recent-match and future-match lists follow,
 * built by the inherited builders. The list ends with one bottom padding row, or is a single
 * empty-state row when no section produced anything.
 */
package com.cynoria.modules.match.business.soccer.detail.page

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.cynoria.common.util.StringUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.BottomPaddingData
import com.cynoria.modules.match.business.matchcommon.detail.page.data.MatchDetailDataBuilder
import com.cynoria.modules.match.business.matchcommon.detail.page.data.Reloadable
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchDataGroupTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchLabelCell
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchRankItemPresenter
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel
import com.cynoria.modules.match.business.matchcommon.vhs.ScoreRankPresenter
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailDataResp
import com.cynoria.modules.match.business.soccer.detail.model.SummaryTableModel
import com.cynoria.modules.match.business.soccer.detail.model.TeamSummaryTableModel

class SoccerDetailDataLoader(callback: Reloadable) :
    MatchDetailDataBuilder<MatchSoccerDetailDataResp>(callback) {


    /**
     * Builds one team's ranking row. The header holds points and rank, the left cell holds overall
     * figures, and the right cell holds either home or away figures, chosen by isHome.
     */
    private fun buildTeamTable(
        info: MatchSoccerBaseInfo?, list: List<TeamSummaryTableModel>?,
        isHome: Boolean, teamId: String?, cnAlias: String?, needReverse: Boolean
    ): MatchRankItemPresenter {
        return MatchRankItemPresenter().apply {
            // The home team's row is the highlighted one; the away team's row is not.
            this.isHighlighted = isHome
            this.title = cnAlias

            // Each field stays null unless its typeId appears in the list. Label fields show "-"
            // when null, and margin fields are parsed with 0 as the fallback.
            var score: String? = null
            var ranking: String? = null

            var totalRound: String? = null
            var totalGoal: String? = null
            var totalLose: String? = null
            var totalLeft: String? = null
            var totalTop: String? = null
            var totalRight: String? = null

            var homeTotalRound: String? = null
            var homeTotalGoal: String? = null
            var homeTotalLose: String? = null
            var homeLeft: String? = null
            var homeTop: String? = null
            var homeRight: String? = null

            var awayTotalRound: String? = null
            var awayTotalGoal: String? = null
            var awayTotalLose: String? = null
            var awayLeft: String? = null
            var awayTop: String? = null
            var awayRight: String? = null

            // Entries are matched by typeId string. Unlisted typeIds are ignored, and if a typeId
            // repeats, the last entry wins. A null list leaves every field null.
            list?.forEach {
                when (it.typeId) {
                    "1" -> ranking = it.value
                    "13" ->
                        score = it.value

                    "10" -> totalRound = it.value
                    "28" -> totalGoal = it.value
                    "31" -> totalLose = it.value
                    "16" -> totalLeft = it.value
                    "19" -> totalTop = it.value
                    "22" -> totalRight = it.value

                    "11" -> homeTotalRound = it.value
                    "29" -> homeTotalGoal = it.value
                    "32" -> homeTotalLose = it.value
                    "17" -> homeLeft = it.value
                    "20" -> homeTop = it.value
                    "23" -> homeRight = it.value

                    "12" -> awayTotalRound = it.value
                    "30" -> awayTotalGoal = it.value
                    "33" -> awayTotalLose = it.value
                    "18" -> awayLeft = it.value
                    "21" -> awayTop = it.value
                    "24" -> awayRight = it.value
                }
            }

            // Example: entries {typeId "13", value "45"} and {typeId "1", value "3"} give subtitle
            // "积分45" and extra "排名3"; with neither present, both show "-".
            this.subtitle = "积分${score ?: "-"}"
            this.extra = "排名${ranking ?: "-"}"

            // 总
            val totalCell = MatchLabelCell()
            // Example: totalRound "20", totalGoal "30" and totalLose "18" give title "总(20)" and
            // subtitle "进30失18".
            totalCell.title = "总(${totalRound ?: "-"})"
            totalCell.subtitle = "进${totalGoal ?: "-"}失${totalLose ?: "-"}"
            // Margins arrive as strings in the same list and are parsed to ints here, with 0 as
            // the fallback.
            totalCell.leftMargin = StringUtils.parseIntOrDefault(totalLeft, 0)
            totalCell.topMargin = StringUtils.parseIntOrDefault(totalTop, 0)
            totalCell.rightMargin = StringUtils.parseIntOrDefault(totalRight, 0)
            this.leftCell = totalCell

            val rightCell = MatchLabelCell()
            // Only one figure set fills the right cell: the home team's row takes its 主场 figures
            // and the away team's row takes its 客场 figures.
            if (isHome) {
                val title = "主场(${homeTotalRound ?: "-"})".let {
                    // The span covers the whole title, from index 0 to its length, with one colour
                    // resource. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
                    // inserted at its edges.
                    SpannableString(it).apply {
                        setSpan(
                            ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_AB0000_80)),
                            0, length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                rightCell.title = title
                rightCell.subtitle = "进${homeTotalGoal ?: "-"}失${homeTotalLose ?: "-"}"
                rightCell.leftMargin = StringUtils.parseIntOrDefault(homeLeft, 0)
                rightCell.topMargin = StringUtils.parseIntOrDefault(homeTop, 0)
                rightCell.rightMargin = StringUtils.parseIntOrDefault(homeRight, 0)
            } else {
                // Mirrors the home branch, using the away figures and a different colour resource.
                val title = "客场(${awayTotalRound ?: "-"})".let {
                    SpannableString(it).apply {
                        setSpan(
                            ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_0037AB_80)),
                            0, length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                rightCell.title = title
                rightCell.subtitle = "进${awayTotalGoal ?: "-"}失${awayTotalLose ?: "-"}"
                rightCell.leftMargin = StringUtils.parseIntOrDefault(awayLeft, 0)
                rightCell.topMargin = StringUtils.parseIntOrDefault(awayTop, 0)
                rightCell.rightMargin = StringUtils.parseIntOrDefault(awayRight, 0)
            }
            this.rightCell = rightCell
        }
    }

    /**
     * Builds the points-ranking section: an optional ScoreRankPresenter, then the two team rows in
     * display order. A group title goes in front only when at least one item was added.
     */
    private fun buildSummaryItems(
        info: MatchSoccerBaseInfo?,
        tableModel: SummaryTableModel?,
        homeTeamId: String?,
        homeTeamCnAlias: String?,
        awayTeamId: String?,
        awayTeamCnAlias: String?,
        needReverse: Boolean,
        tableRank: CommonMatchDataScoreRankModel?
    ): List<Any> {
        return mutableListOf<Any>().apply {

            if (tableRank != null) {
                add(ScoreRankPresenter(tableRank))
            }

            // 积分排名
            if (tableModel != null) {
                // Both rows are built before ordering, so needReverse swaps only their position,
                // not their content. Each row keeps its own team's table, alias and isHome flag.
                val homeTable = buildTeamTable(
                    info,
                    tableModel.homeTable,
                    isHome = true,
                    teamId = homeTeamId,
                    cnAlias = homeTeamCnAlias,
                    needReverse
                )

                val awayTable = buildTeamTable(
                    info,
                    tableModel.awayTable,
                    isHome = false,
                    teamId = awayTeamId,
                    cnAlias = awayTeamCnAlias,
                    needReverse
                )

                // Example: with a tableRank, needReverse true gives [title, rank, away row, home
                // row], and false gives [title, rank, home row, away row].
                if (needReverse) {
                    add(awayTable)
                    add(homeTable)
                } else {
                    add(homeTable)
                    add(awayTable)
                }
            }

            // The title is inserted at index 0 after the rows are added. When tableRank and
            // tableModel are both null, the section therefore stays empty instead of showing a
            // bare title.
            if (isNotEmpty()) {
                add(0, MatchDataGroupTitlePresenter("积分排名"))
            }
        }
    }

    /**
     * Accepts a null resp. Every derived value is then null, and needReverse falls back to false.
     */
    override fun convert(resp: MatchSoccerDetailDataResp?): List<Any> {

        val info = resp?.mSoccerBaseInfo

        val homeTeamId = info?.homeInfo?.teamId
        val homeTeamCnAlias = info?.homeInfo?.cnAlias
        val awayTeamId = info?.awayInfo?.teamId
        val awayTeamCnAlias = info?.awayInfo?.cnAlias
        // The same needReverse value is passed to every section builder below.
        val needReverse = info?.tournament?.needReverse() ?: false

        val stateItems = buildSummaryItems(
            resp?.mSoccerBaseInfo, resp?.tableInfo,
            homeTeamId, homeTeamCnAlias, awayTeamId, awayTeamCnAlias, needReverse, resp?.tableRank
        )
        val historyItems = buildHistoryList(
            highlightRecord = true, resp?.historyBattle,
            homeTeamId, homeTeamCnAlias, awayTeamId, awayTeamCnAlias, needReverse
        )
        val recordItems = buildRecentStateList(
            highlightRecord = true,
            resp?.hisMatch, homeTeamId, homeTeamCnAlias, awayTeamId, awayTeamCnAlias, needReverse
        )
        val futureMatchItems = buildFutureMatchList(
            resp?.futureMatch, homeTeamId, homeTeamCnAlias, awayTeamId, awayTeamCnAlias, needReverse
        )

        // Sections are concatenated in a fixed order: ranking, history, recent matches, future
        // matches.
        return mutableListOf<Any>().apply {
            addAll(stateItems)
            addAll(historyItems)
            addAll(recordItems)
            addAll(futureMatchItems)

            // Exactly one trailing item is added. After non-empty content it is a
            // BottomPaddingData with height DpiUtil.dp2px(40f); when all four sections are empty
            // it is the default empty state. So the returned list is never empty.
            if (isNotEmpty()) {
                BottomPaddingData().apply {
                    height = DpiUtil.dp2px(40f)
                }.let {
                    add(it)
                }
            } else {
                add(EmptyStateFactory.createDefaultState())
            }
        }
    }
}
