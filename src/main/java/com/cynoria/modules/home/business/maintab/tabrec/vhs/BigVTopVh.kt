/*
 * Shows an expert wall as segment tabs above a four-column grid of experts, in a recycler row
 * bound to a ProfessorWallPresenter. onBind sets up the grid and a new adapter, then passes the
 * presenter's wall list to renderExpertWall. renderExpertWall builds the tab titles, restores the
 * remembered tab and renders that wall's experts through renderExpertList. The selected index
 * lives in the holder and survives rebinds. Each tab switch re-renders the grid from the wall list
 * captured at the last bind and reports an analytics event.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeProfessorItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.tools.VHomeProfessorRecDecoration

class BigVTopVh(context: Context, parent: ViewGroup) :
    BaseVh<ProfessorWallPresenter>(context, parent, R.layout.rec_big_top_layout) {

    /** 领域专家 - tab 当前选中索引 */
    private var mWallIndex = 0

    /** 领域专家 - 当前选中的专家类型 */
    private var mExpertType = "recommend"

    /** 领域专家 - 专家列表适配器 */
    private var mRecProfessorAdapter: BaseSelfRefreshAdapter? = null

    var context = context

    /** 渲染专家列表 */
    private fun renderExpertList(list: List<ProfessorWallUserModel?>?, tabName: String?) {
        val professorList: MutableList<HomeProfessorItemPresenter> = ArrayList<HomeProfessorItemPresenter>()
        if (list != null) {
            for (item: ProfessorWallUserModel? in list) {
                professorList.add(HomeProfessorItemPresenter(item, tabName))
            }
        }
        mRecProfessorAdapter?.setDataList(professorList)
    }

    /** 渲染 Tab + 专家列表 */
    private fun renderExpertWall(wallList: List<DiscoveryProfessorWallModel>) {
        // An empty wall list only hides the grid and returns, so the tab layout keeps its earlier
        // tabs and listener.
        if (wallList.isEmpty()) {
            containerView!!.findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).visibility = View.GONE
            return
        }
        containerView!!.findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).visibility = View.VISIBLE
        // Each tab gets 60dp, so three walls make the tab strip 180dp wide, converted to pixels.
        containerView!!.findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).layoutParams.width =
            DpiUtil.dp2px(60f) * wallList.size
        val titles = arrayOfNulls<String>(wallList.size)
        for (i: Int in wallList.indices) {
            titles[i] = wallList[i].name
        }
        containerView!!.findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).setTabData(titles)
        // 恢复之前的选中态
        if (mWallIndex < wallList.size) {
            containerView!!.findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).currentTab = mWallIndex
        } else {
            mWallIndex = 0
            containerView!!.findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).currentTab = 0
        }
        // The listener captures this bind's wallList, so tab positions index the list from the
        // latest bind.
        containerView!!.findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mWallIndex = position
                mExpertType = wallList[position].type ?: "recommend"
                renderExpertList(wallList[position].list, wallList[position].name)
                val hashMap = HashMap<String, String>()
                hashMap.put("tab_name", wallList[position].name ?: "")
                AnalyticsReporter.instance.reportAnnotatedEvent("vzhan_dv_wall_switch", hashMap)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // mWallIndex is in range here; this first render also reports the switch event, so every
        // bind logs one event besides the user's switches.
        mExpertType = wallList[mWallIndex].type ?: "recommend"
        renderExpertList(wallList[mWallIndex].list, wallList[mWallIndex].name)
        val hashMap = HashMap<String, String>()
        hashMap.put("tab_name", wallList[mWallIndex].name ?: "")
        AnalyticsReporter.instance.reportAnnotatedEvent("vzhan_dv_wall_switch", hashMap)
    }

    override fun onBind(presenter: ProfessorWallPresenter?, position: Int) {
        if (presenter != null) {
            var itemData = presenter.itemData
            if (itemData != null) {
                containerView!!.findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).layoutManager =
                    GridLayoutManager(context, 4)
                // The count check keeps rebinds from stacking decorations, while the layout
                // manager and adapter are replaced on every bind.
                if (containerView!!.findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).getItemDecorationCount() == 0) {
                    containerView!!.findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).addItemDecoration(VHomeProfessorRecDecoration())
                }
                // Must exist before renderExpertWall runs, because renderExpertList writes to this
                // adapter.
                mRecProfessorAdapter = CommonSelfRefreshAdapter()
                containerView!!.findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).setAdapter(mRecProfessorAdapter)
                renderExpertWall(itemData)
            }
        }
    }
}
