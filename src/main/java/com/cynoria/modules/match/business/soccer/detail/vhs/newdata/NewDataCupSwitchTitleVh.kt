/*
 * Binds the cup rank header, which has a two-tab strip for choosing whole-match or half-match
 * rankings and a detail link routed through SchemeRouter. Selecting a tab updates the presenter's
 * currentRankType, so later binds restore the same tab. It also passes the matching list to
 * rankSwitchListener and saves the position under score_rank_type.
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

class NewDataCupSwitchTitleVh(val context: Context, parent: ViewGroup) : BaseVh<CupSwitchTitlePresenter>(context, parent, R.layout.native_data_switch_title_layout) {

    override fun onBind(presenter: CupSwitchTitlePresenter?, position: Int) {
        // Only a currentRankType of 0 selects the first tab; any other value, or a null presenter,
        // selects the second.
        nativeSwitchTab.currentTab = if (presenter?.currentRankType == 0) {
            0
        } else {
            1
        }
        nativeSwitchTab.setTabData(arrayOf("全场", "半场"))
        nativeSwitchTab.setOnTabSelectListener(CupTabSelectListener(presenter))
        nativeDetail.setIntervalClickListener {
            SchemeRouter.route(context, presenter?.jumpUrl)
        }
    }

    class CupTabSelectListener(private val data: CupSwitchTitlePresenter?) :
        OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            data?.run {
                currentRankType = position
                if (position == 0) {
                    // A null list is replaced by an empty one, so the listener is still called
                    // when that half of the data is missing.
                    rankSwitchListener.invoke(whole ?: emptyList())
                } else {
                    rankSwitchListener.invoke(half ?: emptyList())
                }
            }
            MainSpManager.instance.spUtil.saveParam("score_rank_type", position)
        }

        override fun onTabReselect(position: Int) {

        }
    }
}
