/*
 * Shows one score-rank row in a RecyclerView: the view holder takes the
 * CommonMatchDataScoreRankModel from its ScoreRankPresenter, puts its title in the rankTitle
 * TextView, and passes the model's url to SchemeRouter when the row is tapped.
 */
package com.cynoria.modules.match.business.matchcommon.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel

class CommonMatchDataScoreRankVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<ScoreRankPresenter?>(context, parent, R.layout.match_common_data_score_rank_layout) {
    override fun onBind(presenter: ScoreRankPresenter?, position: Int) {
        val data: CommonMatchDataScoreRankModel? = presenter?.itemData
        (containerView?.findViewById<TextView>(R.id.rankTitle) as TextView).text = data?.title
        // The listener keeps this bind's data, so with a null presenter the title is cleared and
        // route gets a null url.
        itemView.setIntervalClickListener { v: View ->
            SchemeRouter.route(v.context, data?.url)
        }
    }
}
