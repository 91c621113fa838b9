/*
 * Renders a head-to-head history section from a presenter holding a list of past matches. The list
 * is narrowed by the presenter's tab flags and capped in length. From the result it builds a
 * summary with per-match outcome codes, handicap and total-line results, and average goals from
 * the current home team's side. The summary, a subtitle row and one row per match are then stacked
 * into a single LinearLayout; an empty-state view is added instead when nothing survives
 * filtering.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel
import com.cynoria.modules.match.business.soccer.detail.view.MatchBattleItemView
import com.cynoria.modules.match.business.soccer.detail.view.MatchBattleSubTitleContentView
import com.cynoria.modules.match.business.soccer.detail.view.MatchBattleSubTitleView
import com.cynoria.modules.match.business.soccer.detail.view.NewDataBattleEmptyView
import java.util.Locale

class MatchHistoryBattleVh(val context: Context, parent: ViewGroup) : BaseVh<MatchHistoryBattlePresenter>(context, parent, R.layout.simple_nest_linear_layout_view_vh_layout) {
    override fun onBind(data: MatchHistoryBattlePresenter?, position: Int) {
        if (data == null) return
        // Rendering only happens when itemData is a non-null list; otherwise the layout is left
        // exactly as it was.
        if (data.itemData as List<*>? != null) {
            val allBattle = (data.itemData as List<NativeMatchModel>).filter {
                // With the home tab flag set, only matches with the same home and away team ids,
                // in the same orientation as this match, are kept.
                val isHomeTab = if (data.isShowHomeTab) it.homeTeamId == data.baseInfo?.homeInfo?.teamId && it.awayTeamId == data.baseInfo?.awayInfo?.teamId
                else true
                isHomeTab
            }.filter {
                // With the away tab flag set, only matches from this match's tournament are kept;
                // both filters can apply together.
                val isHomeTab = if (data.isShowAwayTab) it.tournamentId == data.baseInfo?.tournament?.tournamentId
                else true
                isHomeTab
            }
            val showDatas = mutableListOf<NativeMatchModel>()
            // For example, 14 filtered matches show all 14 when the total tab flag is set, but
            // only the first 10 otherwise.
            val limit = if (data.isShowTotalTab) 20 else 10
            if (allBattle.size <= limit) {
                showDatas.addAll(allBattle)
            } else {
                showDatas.addAll(allBattle.subList(0, limit))
            }

            // The container is cleared first so a rebind does not stack new rows on top of views
            // from an earlier bind.
            containerView!!.findViewById<LinearLayout>(R.id.simpleLinearLayoutView).removeAllViews()

            if (showDatas.isNotEmpty()) {
                // 主队ID
                val homeTeamId = data.baseInfo?.homeInfo?.teamId
                var totalAScore = 0
                var totalBScore = 0
                // 比赛结果
                val battleWinList = mutableListOf<String>().apply {
                    showDatas.forEach {
                        var aScore: Int
                        var bScore: Int
                        // Scores are read from the current home team's side, so when that team
                        // played away, its away score counts as aScore.
                        if (homeTeamId == it.homeTeamId) {
                            aScore = it.homeScore ?: 0
                            bScore = it.awayScore ?: 0
                        } else {
                            aScore = it.awayScore ?: 0
                            bScore = it.homeScore ?: 0
                        }
                        totalAScore += aScore
                        totalBScore += bScore
                        // Codes: "1" means the current home team won, "2" means it lost, "3" means
                        // a draw.
                        when (aScore.compareTo(bScore)) {
                            1 -> add("1")
                            -1 -> add("2")
                            else -> add("3")
                        }
                    }
                }
                // 让球结果
                val asResultList = mutableListOf<String>()
                // 盘口结果
                val tlResultList = mutableListOf<String>()
                showDatas.forEach {
                    // A missing result becomes "0", so both lists keep one entry per shown match,
                    // in the same order.
                    if (!it.asResult.isNullOrEmpty()) asResultList.add(it.asResult ?: "0")
                    else asResultList.add("0")
                    if (!it.tlResult.isNullOrEmpty()) tlResultList.add(it.tlResult ?: "0")
                    else tlResultList.add("0")
                }
                // Averages use one decimal place, e.g. 15 goals over 10 matches gives "1.5".
                val homeAverage = if (showDatas.isEmpty()) "0" else String.format(Locale.CHINA, "%.1f", (totalAScore.toFloat() / showDatas.size))
                val guestAverage = if (showDatas.isEmpty()) "0" else String.format(Locale.CHINA, "%.1f", (totalBScore.toFloat() / showDatas.size))
                val goalWinValue = if (showDatas.isEmpty()) null else arrayOf<String?>(homeAverage, guestAverage)

                // The summary is added before the subtitle and the match rows, so it appears at
                // the top of the section.
                containerView!!.findViewById<LinearLayout>(R.id.simpleLinearLayoutView).addView(MatchBattleSubTitleContentView(
                    context,
                    data.sportId,
                    ArrayList(showDatas),
                    ArrayList(battleWinList),
                    ArrayList(asResultList),
                    ArrayList(tlResultList),
                    goalWinValue,
                    data.baseInfo?.homeInfo?.teamId,
                    data.isShowHomeTab
                ))
                // 子标题
                containerView!!.findViewById<LinearLayout>(R.id.simpleLinearLayoutView).addView(MatchBattleSubTitleView(
                    context,
                    data.sportId,
                    data.baseInfo?.tournament?.needReverse()
                ))
                // 内容
                for (index in 0 until showDatas.size) {
                    // Each row gets its index in the list and the current home team id to place it
                    // and read the match from that side.
                    containerView!!.findViewById<LinearLayout>(R.id.simpleLinearLayoutView).addView(
                        MatchBattleItemView(
                            context,
                            data.baseInfo?.homeInfo?.teamId,
                            showDatas[index],
                            index,
                            data.sportId
                        )
                    )
                }
            } else {
                // Shown when the filters or the input leave no matches.
                containerView!!.findViewById<LinearLayout>(R.id.simpleLinearLayoutView).addView(NewDataBattleEmptyView(context))
            }
        }
    }
}
