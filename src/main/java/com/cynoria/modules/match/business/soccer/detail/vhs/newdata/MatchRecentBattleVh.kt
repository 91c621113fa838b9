/*
 * Builds the rows of a recent-form or head-to-head block on a match detail page. onBind calls
 * convertTeamList once for the home team and once for the away team, then adds the returned views
 * to the holder's layouts. convertTeamList narrows the presenter's match list by the presenter's
 * flags and caps it at 10 or 20 entries. It then works out a win, loss or draw code for each match
 * and emits either a compact set of views (isShowExtra) or a fuller title with extra per-match
 * strings. With isShowExtra the two teams sit side by side in the left and right columns;
 * otherwise both stack in the left column, home first.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel
import com.cynoria.modules.match.business.soccer.detail.view.FutureMatchBattleSubTitleView
import com.cynoria.modules.match.business.soccer.detail.view.MatchBattleItemView
import com.cynoria.modules.match.business.soccer.detail.view.MatchBattleSimpleItemView
import com.cynoria.modules.match.business.soccer.detail.view.MatchBattleSubTitleView
import com.cynoria.modules.match.business.soccer.detail.view.MatchRecentSimpleTeamTitleView
import com.cynoria.modules.match.business.soccer.detail.view.MatchRecentTitleContentView
import com.cynoria.modules.match.business.soccer.detail.view.NewDataBattleEmptyView

/**
 * 近期对阵 和 交战数据公用的
 */
class MatchRecentBattleVh(
    val context: Context, parent: ViewGroup
) : BaseVh<MatchRecentBattlePresenter>(
    context, parent, R.layout.simple_two_linear_layout_view_vh_layout
) {

    /**
     * Returns one team's views in display order without attaching them, so the caller decides
     * which layout receives them.
     */
    private fun convertTeamList(
        matches: MutableList<NativeMatchModel>?,
        isHome: Boolean,
        presenter: MatchRecentBattlePresenter
    ): MutableList<View> {
        val views = mutableListOf<View>()
        // Only a non-null, non-empty list enters this block; a null or empty list goes to the run
        // branch below, which emits headers and an empty view.
        matches?.takeIf { it.isNotEmpty() }?.let {

            // The team whose side is used both for the home/away filter and for the result codes.
            val teamId = if (isHome) {
                presenter.baseInfo?.homeInfo?.teamId
            } else {
                presenter.baseInfo?.awayInfo?.teamId
            }

            val tempList = mutableListOf<NativeMatchModel>()
            // 近期战绩
            // 总部过滤主队主队
            val finalList3 = mutableListOf<NativeMatchModel>()
            it.forEach { team ->
                if (presenter.isShowHomeRecent) {
                    // For the home column this keeps matches the team played at home, and for the
                    // away column matches it played away; with teamId 7, a match passes only when
                    // its homeTeamId (or awayTeamId) is 7.
                    val condition =
                        teamId == if (isHome) team.homeTeamId else team.awayTeamId
                    if (condition) {
                        finalList3.add(team)
                    }
                } else {
                    finalList3.add(team)
                }
            }
            //取同赛事
            finalList3.forEach { team ->
                var canAdd = true
                // When this flag is set, only matches from the current match's tournament pass;
                // otherwise every match from the previous pass is kept.
                if (presenter.isShowAwayRecent) {
                    canAdd =
                        team.tournamentId == presenter.baseInfo?.tournament?.tournamentId
                }
                if (canAdd) {
                    tempList.add(team)
                }
            }

            // 总数
            val finalList4 = mutableListOf<NativeMatchModel>()
            // The cap keeps the first entries in list order: 25 filtered matches become 20 with
            // the flag or 10 without, and shorter lists are kept whole.
            if (presenter.isShowTotalRecent) {
                // 总数超过20场，取20场数据
                if (tempList.size <= 20) {
                    finalList4.addAll(tempList)
                } else {
                    finalList4.addAll(tempList.subList(0, 20))
                }
            } else {
                if (tempList.size <= 10) {
                    finalList4.addAll(tempList)
                } else {
                    finalList4.addAll(tempList.subList(0, 10))
                }
            }

            // 获取结果
            val result2 = mutableListOf<String>()
            // Codes are from teamId's side: a match where teamId equals homeTeamId is scored from
            // the home side, and any other match from the away side. A 2-1 home win gives
            // compareTo 1, so "1"; 1-1 gives 0, so "3"; missing scores count as 0.
            finalList4.forEach { team ->
                val finalValue = if (teamId == team.homeTeamId) {
                    (team.homeScore ?: 0).compareTo((team.awayScore ?: 0))
                } else {
                    (team.awayScore ?: 0).compareTo((team.homeScore ?: 0))
                }
                when {
                    finalValue > 0 -> {
                        result2.add("1")
                    }

                    finalValue < 0 -> {
                        result2.add("2")
                    }

                    else -> {
                        result2.add("3")
                    }
                }
            }

            // Compact layout: team title, subtitle, then one simple row per match, or a single
            // empty view when filtering left no matches.
            if (presenter.isShowExtra) {
                // 1.主队名称
                views.add(
                    MatchRecentSimpleTeamTitleView(
                        context, isHome,
                        presenter.baseInfo?.homeInfo,
                        presenter.baseInfo?.awayInfo
                    )
                )
                // 2.副标题
                views.add(
                    FutureMatchBattleSubTitleView(
                        context,
                        isHome,
                        presenter.sportId, presenter.baseInfo?.tournament?.needReverse()
                    )
                )

                if (finalList4.isEmpty()) {
                    // 空布局视图
                    views.add(
                        NewDataBattleEmptyView(context)
                    )
                } else {
                    for (j in 0..(finalList4.size - 1)) {
                        // The two branches differ only in the team id passed; j is the row's
                        // position in the capped list.
                        if (isHome) {
                            views.add(
                                MatchBattleSimpleItemView(
                                    context, isHome,
                                    presenter.baseInfo?.homeInfo?.teamId,
                                    finalList4[j],
                                    j, presenter.sportId
                                )
                            )
                        } else {
                            views.add(
                                MatchBattleSimpleItemView(
                                    context, isHome,
                                    presenter.baseInfo?.awayInfo?.teamId,
                                    finalList4[j],
                                    j, presenter.sportId
                                )
                            )
                        }
                    }
                }
            } else {
                // Fuller layout: collects per-match strings and a count for the title view, with
                // each list aligned by index with finalList4.
                val asResultList = mutableListOf<String>()
                val letList = mutableListOf<String>()
                var bigCount = 0
                finalList4.forEach { team ->
                    val asResultValue = team.asResult
                    // A null or empty value is stored as "0", so each list keeps the same length
                    // as finalList4.
                    if (asResultValue.isNullOrEmpty()) {
                        asResultList.add("0")
                    } else {
                        asResultList.add(asResultValue)
                    }
                    val letValue = team.tlResult
                    if (letValue.isNullOrEmpty()) {
                        letList.add("0")
                    } else {
                        letList.add(letValue)
                    }
                    // A null score counts as 0, as in the result pass above.
                    val homeScore = team.homeScore ?: 0
                    val awayScore = team.awayScore ?: 0
                    // Counts matches whose combined score is odd: 2-1 (total 3) adds one, and 1-1
                    // (total 2) adds none.
                    if ((homeScore + awayScore).rem(2) != 0) {
                        bigCount++
                    }
                }

                // 1. 主队
                views.add(
                    MatchRecentTitleContentView(
                        context, presenter.sportId, isHome,
                        if (isHome) presenter.baseInfo?.homeInfo?.cnAlias.toString() else presenter.baseInfo?.awayInfo?.cnAlias.toString(), // 名字
                        ArrayList(finalList4), // Adapter数据
                        ArrayList(result2),
                        ArrayList(asResultList),
                        ArrayList(letList),
                        bigCount,
                        presenter.isShowHomeRecent,
                        teamId
                    )
                )

                // With no matches left, the title is followed directly by the empty view and the
                // subtitle is left out.
                if (finalList4.isEmpty()) {
                    // 空布局视图
                    views.add(
                        NewDataBattleEmptyView(context)
                    )
                } else {
                    // 2. 副标题
                    views.add(
                        MatchBattleSubTitleView(
                            context,
                            presenter.sportId,
                            presenter.baseInfo?.tournament?.needReverse()
                        )
                    )
                    for (j in 0..(finalList4.size - 1)) {
                        views.add(
                            MatchBattleItemView(
                                context, if (isHome) {
                                    presenter.baseInfo?.homeInfo?.teamId
                                } else {
                                    presenter.baseInfo?.awayInfo?.teamId
                                }, finalList4[j], j, presenter.sportId
                            )
                        )
                    }
                }
            }
        } ?: run {
            // Null or empty input still shows the team title and subtitle, with null data passed
            // to the title view, followed by the empty view.
            if (presenter.isShowExtra) {
                // 1.主队名称
                views.add(
                    MatchRecentSimpleTeamTitleView(
                        context, isHome,
                        presenter.baseInfo?.homeInfo,
                        presenter.baseInfo?.awayInfo
                    )
                )
                // 2.副标题
                views.add(
                    FutureMatchBattleSubTitleView(
                        context,
                        isHome,
                        presenter.sportId, presenter.baseInfo?.tournament?.needReverse()
                    )
                )
            } else {
                // 1. 主队
                views.add(
                    MatchRecentTitleContentView(
                        context, presenter.sportId, isHome,
                        if (isHome) presenter.baseInfo?.homeInfo?.cnAlias.toString() else presenter.baseInfo?.awayInfo?.cnAlias.toString(), // 名字
                        null, // Adapter数据
                        null,
                        null,
                        null,
                        null,
                        presenter.isShowHomeRecent,
                        if (isHome) presenter.baseInfo?.homeInfo?.teamId else presenter.baseInfo?.awayInfo?.teamId
                    )
                )

                // 2. 副标题
                views.add(
                    MatchBattleSubTitleView(
                        context,
                        presenter.sportId,
                        presenter.baseInfo?.tournament?.needReverse()
                    )
                )
            }
            // 空布局视图
            views.add(
                NewDataBattleEmptyView(context)
            )
        }
        return views
    }

    /**
     * Both columns are rebuilt on every bind; clearing first stops views from an earlier bind from
     * piling up.
     */
    override fun onBind(item: MatchRecentBattlePresenter?, position: Int) {
        item ?: return
        // The left column is always cleared, but the right column only when it is shown, because
        // otherwise it is hidden.
        containerView?.findViewById<LinearLayout>(R.id.leftLinearLayoutView)!!.removeAllViews()

        containerView?.findViewById<View>(R.id.linearLine)!!.isVisible = item.isShowExtra
        containerView?.findViewById<LinearLayout>(R.id.rightLinearLayoutView)!!.isVisible = item.isShowExtra
        if (item.isShowExtra) {
            containerView?.findViewById<LinearLayout>(R.id.rightLinearLayoutView)!!.removeAllViews()
        }

        // 1.主队
        val homeList = convertTeamList(item.homeList?.toMutableList(), true, item)
        homeList.forEach { view ->
            containerView?.findViewById<LinearLayout>(R.id.leftLinearLayoutView)!!.addView(view)
        }
        // Away views come after the home views: they go into the right column in side-by-side
        // mode, or under the home views in the left column otherwise.
        val awayList = convertTeamList(item.awayList?.toMutableList(), false, item)
        awayList.forEach { view ->
            if (item.isShowExtra) {
                containerView?.findViewById<LinearLayout>(R.id.rightLinearLayoutView)!!.addView(view)
            } else {
                containerView?.findViewById<LinearLayout>(R.id.leftLinearLayoutView)!!.addView(view)
            }
        }
    }
}
