/*
 * Binds a two-tab switch row. The two tab entries are built once in init. Each onBind sets them on
 * the switchEventFrame tab layout, attaches a selection listener, and then picks the current tab
 * from the presenter's index. Selecting the first tab calls onEnd on the presenter's listener and
 * the second calls onStart, while reselecting a tab does nothing. The listener reads mData when it
 * fires, so it acts on the presenter bound most recently.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

import android.content.Context
import android.view.ViewGroup
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.TabEntity

class EventListSwitchItemVh(
    val context: Context,
    vp: ViewGroup
) : BaseVh<EventListSwitchPresenter>(
    context,
    vp,
    R.layout.match_soccer_detail_event_list_switch_item
) {

    private var mData: EventListSwitchPresenter? = null

    private val tabArray: ArrayList<CustomTabEntity> = ArrayList()

    init {
        tabArray.add(TabEntity("文字直播", R.mipmap.triangle_up, R.mipmap.triangle_up))
        tabArray.add(TabEntity("事件直播", R.mipmap.triangle_up, R.mipmap.triangle_up))
    }

    override fun onBind(data: EventListSwitchPresenter?, position: Int) {
        this.mData = data
        containerView?.findViewById<CommonTabLayout>(R.id.switchEventFrame)!!.setTabData(tabArray)
        containerView?.findViewById<CommonTabLayout>(R.id.switchEventFrame)!!.setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Any other position makes no call, and both calls are skipped when mData or its
                // listener is null.
                when (position) {
                    0 -> {
                        mData?.listener?.onEnd()
                    }
                    1 -> {
                        mData?.listener?.onStart()
                    }
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // index 1 selects the first tab, index 2 the second
        mData?.index.also {
            // A null index, or any value other than 1 or 2, leaves the current tab as it is.
            when (it) {
                1 -> {
                    containerView?.findViewById<CommonTabLayout>(R.id.switchEventFrame)!!
                        .currentTab = 0
                }
                2 -> {
                    containerView?.findViewById<CommonTabLayout>(R.id.switchEventFrame)!!
                        .currentTab = 1
                }
            }
        }
    }
}
