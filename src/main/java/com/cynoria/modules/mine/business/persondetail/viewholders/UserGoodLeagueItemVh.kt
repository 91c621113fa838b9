/*
 * Binds one good-league label whose tap routes to the item's jump URL and reports a click event
 * carrying the league title.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.user_good_league_item_vh_layout.*

class UserGoodLeagueItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<UserGoodLeaguePresenter>(
    context,
    parent,
    R.layout.user_good_league_item_vh_layout
) {

    override fun onBind(item: UserGoodLeaguePresenter?, position: Int) {
        item ?: return
        // A null presenter or null data ends the bind before the label or click is set.
        val jumpModel = item.itemData ?: return
        userGoodLeagueView.text = jumpModel.goodsLeague
        itemView.setIntervalClickListener {
            SchemeRouter.route(context, jumpModel.jumpUrl)
            // The reported title falls back to an empty string when goodsLeague is null.
            AnalyticsReporter.reportAnnotatedEvent(
                "vzhan_personal_good_tournament_click",
                mapOf("title" to (jumpModel.goodsLeague.orEmpty()))
            )
        }
    }
}
