/*
 * Binds one list item that shows odds-trend figures for both teams of a match: the home team in
 * the top block and the away team in the bottom block. The presenter supplies itemData, whose home
 * and away objects hold the figures and whose home_description and away_description hold the
 * header text. It also supplies matchInfo, which gives each team's logo and alias. Each block has
 * a title view and a LinearLayout that onBind empties and refills on every call, with either one
 * empty-state view or three OddTrendDataItemView rows built from the total_, home_ and away_ field
 * groups. The two blocks are filled independently, so one team can show figures while the other
 * shows the empty view.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.view.OddTrendDataItemView
import com.cynoria.modules.match.business.basket.detail.view.OddTrendTeamTitleView
import com.cynoria.modules.match.business.soccer.detail.view.NewDataBattleEmptyView

class OddTrendVh(val context: Context, parent: ViewGroup) :
    BaseVh<OddTrendPresenter>(context, parent, R.layout.odd_trend_vh_layout) {

    /**
     * When presenter or its itemData is null, nothing here runs, so the holder keeps whatever
     * titles and rows an earlier bind left in it.
     */
    override fun onBind(presenter: OddTrendPresenter?, position: Int) {
        presenter?.apply {
            itemData?.let { itemData ->
                val homeTeamData = itemData.home
                val awayTeamData = itemData.away
                val homeTeamOddDescription = itemData.home_description
                val awayTeamOddDescription = itemData.away_description
                // The title is set before itemData.home is checked, so the logo, alias and
                // home_description still show when the block below holds only the empty view. Any
                // of the three values may be null, because the matchInfo chain uses safe calls.
                containerView.findViewById<OddTrendTeamTitleView>(R.id.topTeamOddTitle)
                    .setViewData(
                        matchInfo?.homeInfo?.logo?.url,
                        matchInfo?.homeInfo?.cnAlias,
                        homeTeamOddDescription
                    )
                // A null home object leaves exactly one child, the NewDataBattleEmptyView.
                // Clearing first stops a rebind from stacking a second empty view or leaving old
                // rows under it.
                if (null == itemData.home) {
                    containerView.findViewById<LinearLayout>(R.id.oddTopTeamTrendDataLayout)
                        .removeAllViews()
                    containerView.findViewById<LinearLayout>(R.id.oddTopTeamTrendDataLayout)
                        .addView(NewDataBattleEmptyView(context))
                } else {
                    // Every bind rebuilds the rows from scratch, so clearing is needed here:
                    // without it, binding the same holder twice would leave six rows instead of
                    // three.
                    containerView.findViewById<LinearLayout>(R.id.oddTopTeamTrendDataLayout)
                        .removeAllViews()
                    // Rows are appended in a fixed order: the total_ group, then the home_ group,
                    // then the away_ group. Each setViewData call passes a label followed by eight
                    // values in this sequence: *_1_matches, *_as_win, *_as_no, *_as_loss,
                    // *_3_matches, *_tl_over, *_tl_no, *_tl_under. The six calls in this file must
                    // stay in step with setViewData's parameter order.
                    OddTrendDataItemView(context).apply {
                        if (homeTeamData != null) {
                            setViewData(
                                "全场",
                                homeTeamData.total_1_matches,
                                homeTeamData.total_as_win,
                                homeTeamData.total_as_no,
                                homeTeamData.total_as_loss,
                                homeTeamData.total_3_matches,
                                homeTeamData.total_tl_over,
                                homeTeamData.total_tl_no,
                                homeTeamData.total_tl_under
                            )
                        }
                        containerView.findViewById<LinearLayout>(R.id.oddTopTeamTrendDataLayout)
                            .addView(this)
                    }
                    OddTrendDataItemView(context).apply {
                        if (homeTeamData != null) {
                            setViewData(
                                "主",
                                homeTeamData.home_1_matches,
                                homeTeamData.home_as_win,
                                homeTeamData.home_as_no,
                                homeTeamData.home_as_loss,
                                homeTeamData.home_3_matches,
                                homeTeamData.home_tl_over,
                                homeTeamData.home_tl_no,
                                homeTeamData.home_tl_under
                            )
                        }
                        containerView.findViewById<LinearLayout>(R.id.oddTopTeamTrendDataLayout)
                            .addView(this)
                    }
                    OddTrendDataItemView(context).apply {
                        if (homeTeamData != null) {
                            setViewData(
                                "客",
                                homeTeamData.away_1_matches,
                                homeTeamData.away_as_win,
                                homeTeamData.away_as_no,
                                homeTeamData.away_as_loss,
                                homeTeamData.away_3_matches,
                                homeTeamData.away_tl_over,
                                homeTeamData.away_tl_no,
                                homeTeamData.away_tl_under
                            )
                        }
                        containerView.findViewById<LinearLayout>(R.id.oddTopTeamTrendDataLayout)
                            .addView(this)
                    }
                }

                // The bottom block repeats the top block's steps with awayInfo, away_description
                // and itemData.away. The two blocks share no code, so a change to the row order in
                // one does not reach the other.
                containerView.findViewById<OddTrendTeamTitleView>(R.id.bottomTeamOddTitle)
                    .setViewData(
                        matchInfo?.awayInfo?.logo?.url,
                        matchInfo?.awayInfo?.cnAlias,
                        awayTeamOddDescription
                    )
                // This check does not depend on itemData.home. A match with home figures but no
                // away object shows three rows on top and the empty view at the bottom.
                if (null == itemData.away) {
                    containerView.findViewById<LinearLayout>(R.id.oddBottomTeamTrendDataLayout)
                        .removeAllViews()
                    containerView.findViewById<LinearLayout>(R.id.oddBottomTeamTrendDataLayout)
                        .addView(NewDataBattleEmptyView(context))
                } else {
                    containerView.findViewById<LinearLayout>(R.id.oddBottomTeamTrendDataLayout)
                        .removeAllViews()
                    // This row reads the same total_ fields as the top block's first row, but from
                    // awayTeamData. The bottom layout ends with three children, in the order
                    // total_, home_, away_.
                    OddTrendDataItemView(context).apply {
                        if (awayTeamData != null) {
                            setViewData(
                                "全场",
                                awayTeamData.total_1_matches,
                                awayTeamData.total_as_win,
                                awayTeamData.total_as_no,
                                awayTeamData.total_as_loss,
                                awayTeamData.total_3_matches,
                                awayTeamData.total_tl_over,
                                awayTeamData.total_tl_no,
                                awayTeamData.total_tl_under
                            )
                        }
                        containerView.findViewById<LinearLayout>(R.id.oddBottomTeamTrendDataLayout)
                            .addView(this)
                    }
                    OddTrendDataItemView(context).apply {
                        if (awayTeamData != null) {
                            setViewData(
                                "主",
                                awayTeamData.home_1_matches,
                                awayTeamData.home_as_win,
                                awayTeamData.home_as_no,
                                awayTeamData.home_as_loss,
                                awayTeamData.home_3_matches,
                                awayTeamData.home_tl_over,
                                awayTeamData.home_tl_no,
                                awayTeamData.home_tl_under
                            )
                        }
                        containerView.findViewById<LinearLayout>(R.id.oddBottomTeamTrendDataLayout)
                            .addView(this)
                    }
                    OddTrendDataItemView(context).apply {
                        if (awayTeamData != null) {
                            setViewData(
                                "客",
                                awayTeamData.away_1_matches,
                                awayTeamData.away_as_win,
                                awayTeamData.away_as_no,
                                awayTeamData.away_as_loss,
                                awayTeamData.away_3_matches,
                                awayTeamData.away_tl_over,
                                awayTeamData.away_tl_no,
                                awayTeamData.away_tl_under
                            )
                        }
                        containerView.findViewById<LinearLayout>(R.id.oddBottomTeamTrendDataLayout)
                            .addView(this)
                    }
                }

            }
        }
    }

}
