/*
 * Shows a team's corner record as a vertical list built by hand inside a LinearLayout. On bind it
 * filters the presenter's matches by the selected index: 0 keeps all, 1 keeps matches where the
 * base team was home, any other value keeps its away matches. The container is then cleared and
 * refilled. An empty or missing list gets an empty-state view. Otherwise it gets a summary of
 * matches whose total corners were above or not above the presenter's ratio, a header row, and one
 * row per match.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.SoccerCornerModel
import com.cynoria.modules.match.business.soccer.detail.view.MatchCornerCalculateView
import com.cynoria.modules.match.business.soccer.detail.view.NewDataBattleEmptyView
import com.cynoria.modules.match.business.soccer.detail.view.TeamCornerItemPresenter
import com.cynoria.modules.match.business.soccer.detail.view.TeamCornerItemTitleView

class TeamMatchCornerVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<TeamMatchCornerPresenter>(context, parent, R.layout.simple_nest_linear_layout_view_vh_layout) {

    /**
     * A missing count is treated as 0, so a match with one null side counts only the other side's
     * corners.
     */
    private fun totalCorner(home : Int?, away : Int?) : Int {
        val x = home ?: 0
        val y = away ?: 0
        return x + y
    }

    override fun onBind(presenter: TeamMatchCornerPresenter?, position: Int) {
        val originData = presenter?.itemData

        // A null presenter or null item data yields null, which leads to the empty-state view
        // below.
        val data: ArrayList<SoccerCornerModel>? = if (presenter != null && originData != null) {
            val model =
                ArrayList<SoccerCornerModel>()
            originData.forEach {
                // 0 keeps every match, 1 the base team's home matches, otherwise its away matches
                if (presenter!!.getSelectedIndex() == 0 || ((if (presenter!!.getSelectedIndex() == 1) it.homeTeamId else it.awayTeamId) == presenter!!.getBaseTeamId())) {
                    model.add(it)
                }
            }

            model
        } else {
            null
        }

        // Views added by the previous bind are removed first, so a recycled holder does not stack
        // old rows.
        containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.removeAllViews()
        if (data == null || data.isEmpty()) {
            containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(
                NewDataBattleEmptyView(
                    context
                )
            )
        } else {
            // These two counts always add up to the number of filtered matches.
            var moreRatio = 0
            var lessRatio = 0

            data.forEach {
                // Only a strictly greater total counts as more. With a ratio of 9, totals of 9 and
                // 10 give one less and one more.
                if (totalCorner(it.homeCornerGoal, it.awayCornerGoal) > presenter!!.getRatio()) {
                    moreRatio += 1
                } else {
                    lessRatio += 1
                }
            }

            containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(
                MatchCornerCalculateView(
                    context,
                    moreRatio,
                    lessRatio
                )
            )
            containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(
                TeamCornerItemTitleView(
                    context
                )
            )
            // Each row receives the match, the base team id, the ratio and the row index.
            data.forEachIndexed { index, it ->
                containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(
                    TeamCornerItemPresenter(context, it, presenter!!.getBaseTeamId(), presenter.getRatio(), index)
                )
            }
        }
    }
}
