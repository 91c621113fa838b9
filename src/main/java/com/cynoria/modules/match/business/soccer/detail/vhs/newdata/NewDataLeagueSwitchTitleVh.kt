/*
 * Binds the league rank header with the same whole/half tab strip as the cup header, but here a
 * click anywhere on the item, not on a detail view, routes to jumpUrl. Selecting a tab stores the
 * position in the presenter's currentRankType and under score_rank_type, and forwards the chosen
 * whole or half list to rankSwitchListener.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.main.business.MainSpManager
import kotlinx.android.synthetic.main.native_data_switch_title_layout.*

class NewDataLeagueSwitchTitleVh(val context: Context, parent: ViewGroup) : BaseVh<LeagueSwitchTitlePresenter>(context, parent, R.layout.native_data_switch_title_layout) {

    override fun onBind(presenter: LeagueSwitchTitlePresenter?, position: Int) {
        nativeSwitchTab.currentTab = if (presenter?.currentRankType == 0) {
            0
        } else {
            1
        }
        nativeSwitchTab.setTabData(arrayOf("全场", "半场"))
        nativeSwitchTab.setOnTabSelectListener(LeagueTabSelectListener(presenter))
        itemView.setIntervalClickListener {
            SchemeRouter.route(context, presenter?.jumpUrl)
        }
    }

    class LeagueTabSelectListener(private val data: LeagueSwitchTitlePresenter?) :
        OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            data?.run {
                currentRankType = position
                if (position == 0) {
                    // Unlike the cup header, a null list skips the rankSwitchListener call
                    // entirely, so the listener is not told about the switch.
                    whole?.let { rankSwitchListener.invoke(it) }
                } else {
                    half?.let { rankSwitchListener.invoke(it) }
                }
            }
            // The position is saved even when the presenter is null, because this call sits
            // outside the run block.
            MainSpManager.instance.spUtil.saveParam("score_rank_type", position)
        }

        override fun onTabReselect(position: Int) {

        }
    }
}
