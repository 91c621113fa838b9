/*
 * Shows a two-tab segmented control at the top of the soccer data section and forwards each tab
 * selection's index to the bound presenter's switchListener callback.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class SoccerNewDataTopSwitchVh(val context: Context,parent:ViewGroup) : BaseVh<SoccerNewDataTopSwitchPresenter>(context,parent,
    R.layout.soccer_new_data_top_switch_vh_layout) {

    /**
     * Keeps the presenter from bind time, so a null presenter or a null switchListener makes
     * selection do nothing.
     */
    private class TabSelectListener(val data: SoccerNewDataTopSwitchPresenter?) : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            data?.switchListener?.invoke(position)
        }

        /**
         * Reselecting the current tab does nothing.
         */
        override fun onTabReselect(position: Int) {

        }
    }

    override fun onBind(data: SoccerNewDataTopSwitchPresenter?, position: Int) {
        containerView?.findViewById<SegmentTabLayout>(R.id.soccerDataSegment)!!.setTabData(arrayOf("战意","状态"))
        // A new listener is set on every bind, so a recycled holder reports selections to its
        // current presenter.
        containerView?.findViewById<SegmentTabLayout>(R.id.soccerDataSegment)!!.setOnTabSelectListener(TabSelectListener(data))
    }
}
