/*
 * Binds a hot-tournament row whose root view is itself a TextView. It shows the tournament name,
 * and a tap routes the tournament's jump URL through SchemeRouter.
 */
package com.cynoria.modules.data.business.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class DataHotTournamentItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<DataHotTournamentPresenter>(context, parent, R.layout.data_hot_tournament_item_layout) {
    override fun onBind(presenter: DataHotTournamentPresenter?, position: Int) {
        presenter?.run {
            val response = presenter.model
            // A null model skips both the text and the listener, so the row keeps its earlier
            // state.
            response?.let { tournament ->
                (itemView as TextView).text = tournament.tournamentName
                itemView.setIntervalClickListener {
                    SchemeRouter.route(context, tournament.jumpUrl)
                }
            }
        }
    }
}
