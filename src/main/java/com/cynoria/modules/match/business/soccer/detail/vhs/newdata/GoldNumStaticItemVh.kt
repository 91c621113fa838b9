/*
 * Draws one time-period row that compares home and away goal shares as two horizontal bars with
 * percentage labels. For each side, a blank view and a ratio view share their LinearLayout space
 * by weight. The side's label shows the ratio as a whole percent followed by that side's total.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class GoldNumStaticItemVh(val context: Context,parent: ViewGroup):BaseVh<GoldNumStaticItemPresenter>(context,parent,R.layout.goal_num_static_item_vh_layout){
    @SuppressLint("SetTextI18n")
    override fun onBind(item: GoldNumStaticItemPresenter?, position: Int) {
        containerView!!.findViewById<TextView>(R.id.goldNumTime).text = item?.timeTitle
        // A null item gives ratios of 0, so both bars collapse while the blanks take weight 1; the
        // totals then print as null in the labels.
        val homeRatio = item?.homeRatio ?: 0f
        val awayRatio = item?.awayRatio ?: 0f
        (containerView!!.findViewById<View>(R.id.homeGoalBlankView).layoutParams as LinearLayout.LayoutParams).let {
            // Weights 1-ratio and ratio sum to 1, so with homeRatio 0.35 the blank gets 0.65 and
            // the bar 0.35 of the space they share; reassigning layoutParams applies the changed
            // weight.
            it.weight = 1-homeRatio
            containerView!!.findViewById<View>(R.id.homeGoalBlankView).layoutParams = it
        }
        (containerView!!.findViewById<View>(R.id.homeGoalRatioView).layoutParams as LinearLayout.LayoutParams).let {
            it.weight = homeRatio
            containerView!!.findViewById<View>(R.id.homeGoalRatioView).layoutParams = it
        }
        // toInt truncates, so a ratio of 0.356 shows as 35% rather than 36%.
        containerView!!.findViewById<TextView>(R.id.homeGoldNumberView).text = "${(homeRatio * 100).toInt()}% (${item?.homeTotal})"

        (containerView!!.findViewById<View>(R.id.awayGoalBlankView).layoutParams as LinearLayout.LayoutParams).let {
            it.weight = 1-awayRatio
            containerView!!.findViewById<View>(R.id.awayGoalBlankView).layoutParams = it
        }
        (containerView!!.findViewById<View>(R.id.awayGoalRatioView).layoutParams as LinearLayout.LayoutParams).let {
            it.weight = awayRatio
            containerView!!.findViewById<View>(R.id.awayGoalRatioView).layoutParams = it
        }
        containerView!!.findViewById<TextView>(R.id.awayGoldNumberView).text = "${(awayRatio * 100).toInt()}% (${item?.awayTotal})"

    }
}
