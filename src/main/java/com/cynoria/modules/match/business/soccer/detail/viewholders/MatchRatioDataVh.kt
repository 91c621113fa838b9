/*
 * Builds one comparison view per stat row. It parses each row's two team values to ints and turns
 * them into ratios, where the larger side gets 1 and the smaller side gets its fraction of the
 * larger.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cynoria.common.util.StringUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.MatchDataRatioContainerView

/**
 * soccer live 对阵比数据视图
 */
class MatchRatioDataVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchRatioDataPresenter>(context, parent, R.layout.match_ratio_data_layout) {

    override fun onBind(item: MatchRatioDataPresenter?, position: Int) {
        val container = containerView!!.findViewById<LinearLayout>(R.id.soccerLiveRatioContainer)
        // Clearing first stops views from piling up when a recycled holder is bound again.
        container.removeAllViews()
        item?.itemData?.forEach {
            val team1 = it.team1
            val team2 = it.team2
            if (team1.isNullOrEmpty() || team2.isNullOrEmpty()) return@forEach
            // Rows missing either value are skipped above. Text that does not parse becomes 0, and
            // rows where both values are zero or below are dropped next.
            val v1 = StringUtils.parseIntOrDefault(team1, 0)
            val v2 = StringUtils.parseIntOrDefault(team2, 0)
            if (v1 <= 0 && v2 <= 0) return@forEach
            when {
                v1 == v2 -> {
                    MatchDataRatioContainerView(it, 1f, 1f, context)
                }

                v1 < v2 -> {
                    // Example: team1 3 against team2 6 gives 0.5 for team1 and 1 for team2. Equal
                    // values give 1 to both sides.
                    MatchDataRatioContainerView(it, v1 / v2.toFloat(), 1f, context)
                }

                else -> {
                    MatchDataRatioContainerView(it, 1f, v2 / v1.toFloat(), context)
                }
            }.let { view ->
                container.addView(view)
            }
        }
    }
}
