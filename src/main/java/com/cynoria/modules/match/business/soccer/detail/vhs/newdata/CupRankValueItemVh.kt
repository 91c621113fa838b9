/*
 * Binds one team's row in a cup ranking table. The row is first striped by its index, then
 * highlighted when teamRank's team_id matches the home or away team id. After that, ten TextViews
 * are filled from teamRank, each falling back to "-". When teamRank is null, every cell is set to
 * "-".
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class CupRankValueItemVh(val context: Context, parent: ViewGroup): BaseVh<CupRankValueItemPresenter>(context, parent, R.layout.new_data_cup_rank_item_vh_layout) {

    override fun onBind(item: CupRankValueItemPresenter?, position: Int) {
        // Both item and index are force-unwrapped, so neither may be null. Even indexes are
        // transparent and odd ones use c_EEEEEE; for example, index 3 gets the stripe.
        if (item?.index!! % 2 == 0) {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_EEEEEE))
        }
        val model = item.teamRank
        // The home check comes first, so if a team matches both ids the home color wins. Either
        // highlight replaces the stripe set above.
        if (model?.team_id == item.homeTeamId) {
            itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F9E7E5))
        } else if (model?.team_id == item.awayTeamId) {
            itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_E9F3FF))
        }
        // With no model every text is reset to "-".
        model?.let {
            containerView?.findViewById<TextView>(R.id.cupRankPosition)!!.text = it.position ?: "-"
            containerView?.findViewById<TextView>(R.id.cupRankTeamName)!!.text = it.team_cn ?: "-"
            containerView?.findViewById<TextView>(R.id.cupRankMatchCount)!!.text = it.matches_count ?: "-"
            containerView?.findViewById<TextView>(R.id.cupRankWin)!!.text = it.win_count ?: "-"
            containerView?.findViewById<TextView>(R.id.cupRankDraw)!!.text = it.draw_count ?: "-"
            containerView?.findViewById<TextView>(R.id.cupRankLoss)!!.text = it.loss_count ?: "-"
            // goals are given as "scored/conceded"
            val array = it.goals?.split("/")
            containerView?.findViewById<TextView>(R.id.cupRankHave)!!.text = array?.let {
                if (it?.size == 2) {
                    it!![0]
                } else "-"
            } ?: "-"
            containerView?.findViewById<TextView>(R.id.cupRankLose)!!.text = array?.let {
                if (it?.size == 2) {
                    it!![1]
                } else "-"
            } ?: "-"
            containerView?.findViewById<TextView>(R.id.cupRankClean)!!.text = it.goal_diff ?: "-"
            containerView?.findViewById<TextView>(R.id.cupRankPoint)!!.text = it.points ?: "-"
        } ?: listOf(R.id.cupRankPosition, R.id.cupRankTeamName, R.id.cupRankMatchCount, R.id.cupRankWin,
                R.id.cupRankDraw, R.id.cupRankLoss, R.id.cupRankHave, R.id.cupRankLose,
                R.id.cupRankClean, R.id.cupRankPoint).forEach {
            // This runs only for a null teamRank. The let block ends in an assignment, so it
            // yields Unit and never falls through to the elvis.
            containerView?.findViewById<TextView>(it)!!.text = "-"
        }
    }
}
