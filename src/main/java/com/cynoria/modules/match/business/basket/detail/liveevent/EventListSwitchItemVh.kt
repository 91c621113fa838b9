/*
 * Renders a two-segment switch row and forwards the user's choice to the EventTabCallback held by
 * the bound EventListSwitchPresenter. Tab labels and the listener are set once at construction,
 * while onBind only stores the presenter and moves the selection to match its tabType.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent

import android.content.Context
import android.view.ViewGroup

import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class EventListSwitchItemVh(val context: Context, vp: ViewGroup) :
    BaseVh<EventListSwitchPresenter>(context, vp, R.layout.match_basket_detail_event_list_switch_item) {
    /**
     * Set by onBind so the listener created once in init reaches the currently bound presenter;
     * before the first bind it is null and taps do nothing.
     */
    private var mData: EventListSwitchPresenter? = null

    init {
        containerView!!.findViewById<SegmentTabLayout>(R.id.switchEventFrame)
            .setTabData(arrayOf("文字直播", "数据统计"))
        containerView!!.findViewById<SegmentTabLayout>(R.id.switchEventFrame)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    when (position) {
                        0 -> {
                            // Position 0 maps to text live and position 1 to stats, matching the
                            // label order above.
                            mData?.listener?.showTextLive()
                        }
                        1 -> {
                            mData?.listener?.showStats()
                        }
                    }
                }

                override fun onTabReselect(position: Int) {

                }

            })


    }

    override fun onBind(data: EventListSwitchPresenter?, position: Int) {
        mData = data
        // tabType 1 selects position 0 and 2 selects position 1; null or any other value leaves
        // the previous selection in place, which a reused holder may carry over.
        if (data?.tabType == 1) {
            containerView!!.findViewById<SegmentTabLayout>(R.id.switchEventFrame).currentTab = 0
        } else if (data?.tabType == 2) {
            containerView!!.findViewById<SegmentTabLayout>(R.id.switchEventFrame).currentTab = 1
        }
    }
}
