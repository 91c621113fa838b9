/*
 * Builds the discovery tab page from the start config by taking the last top-level tab entry keyed
 * "explode". It creates one child fragment per sub-tab and switches between them with a segment
 * tab bar. Selecting a tab shows its child fragment in the container, hides the others and reports
 * the switch to analytics. A sticky "jump_tab_found" event can later select a tab by its key.
 * fragments and tabModels are filled in the same list order, so one position indexes both.
 */
package com.cynoria.modules.find

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.FragmentUtil
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.discovery.business.pages.DiscoveryWebFragment
import com.cynoria.modules.find.tabgroup.FindGroupFragment
import com.cynoria.modules.find.tabvideo.page.VideoTabFragment
import com.cynoria.modules.home.business.maintab.tabv.page.home.VHomeFragment
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.jeremyliao.liveeventbus.LiveEventBus

class FindMainTabFragment : BaseEventFragment() {

    private val fragments: ArrayList<Fragment> = arrayListOf()

    private var tabModels: List<CommonTabModel> = emptyList()

    override fun getEventPageId(): String {
        return ("page_find_tab")
    }

    override fun getEventPageName(): String {
        return ("发现")
    }

    override fun getLayoutId(): Int {
        return R.layout.find_main_tab_fragment
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initAfterCreate(
        contentView: View,
        savedInstanceState: Bundle?
    ) {
        initImmersionBar()
        // The top image height is the status bar height plus a 44dp bar; the params object is
        // changed in place rather than set back on the view.
        val topViewHeight = ImmersionBar.getStatusBarHeight(this) + DpiUtil.dp2px(44f)
        val params = contentView.findViewById<ImageView>(R.id.mineTopImage).layoutParams as FrameLayout.LayoutParams
        params.height = topViewHeight
        loadTabs()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.findMainTabStatusBarView))
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(isLight(requireContext()),0.2F)
            .init()
    }

    private fun loadTabs() {
        val tabJson = AppBaseInfoManager.getInstance().getStartConfig()
        // lastOrNull lets a later "explode" entry win over earlier ones; a null anywhere along the
        // chain leaves no tabs.
        val model = tabJson?.tab_info?.list?.lastOrNull { it.tab == "explode" }
        val tabs: CommonTabResponse? = model?.sub_tab
        setupTabs(tabs)
    }

    private fun setupTabs(tabs: CommonTabResponse?) {
        val list = tabs?.list
        // A missing or empty sub-tab list leaves the page with no tabs, no child fragments and no
        // jump listener.
        if (tabs == null || list == null || list.isEmpty()) {
            return
        }
        val defaultTab = tabs.tab
        val params1 = requireView().findViewById<SegmentTabLayout>(R.id.findTableLayout).layoutParams
        val width = DpiUtil.dp2px(75f)
        // Each segment gets 75dp, so three tabs make the bar 225dp wide.
        params1.width = width * list.size
        requireView().findViewById<SegmentTabLayout>(R.id.findTableLayout).layoutParams = params1
        // A single tab shows as a plain title instead of a one-segment bar.
        if (list.size == 1) {
            requireView().findViewById<TextView>(R.id.findSingleTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.findSingleTitle).text = list[0].tabName
            requireView().findViewById<SegmentTabLayout>(R.id.findTableLayout).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.findSingleTitle).visibility = View.GONE
            requireView().findViewById<SegmentTabLayout>(R.id.findTableLayout).visibility = View.VISIBLE
        }

        var currentTab = 0
        val names = Array(list.size) { i ->
            list[i].tabName.also {
                // currentTab ends at the last position whose key equals the config's default tab,
                // or stays 0 when none matches.
                if (defaultTab == list[i].tab) currentTab = i
                if (list[i].tab == "video") {
                    fragments.add(VideoTabFragment())
                }
                else if (list[i].tab == "group") {
                    fragments.add(FindGroupFragment())
                }
                else if (list[i].tab == "article") {
                    fragments.add(VHomeFragment())
                }
                else {
                    // Any key other than video, group or article gets a web fragment loading the
                    // tab's jumpUrl.
                    fragments.add(DiscoveryWebFragment().apply { setUrl(list[i].jumpUrl) })
                }
            }
        }
        tabModels = list
        requireView().findViewById<SegmentTabLayout>(R.id.findTableLayout).setTabData(names)
        requireView().findViewById<SegmentTabLayout>(R.id.findTableLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectTab(position)
            }
            override fun onTabReselect(position: Int) {
            }
        })

        requireView().findViewById<SegmentTabLayout>(R.id.findTableLayout).currentTab = currentTab
        // selectTab is called directly so the starting tab's fragment is added and reported when
        // the page opens.
        selectTab(currentTab)

        // observeSticky also delivers a value posted before this observer registered, so an
        // earlier jump request still applies once the tabs exist.
        LiveEventBus.get("jump_tab_found", Any::class.java)
            .observeSticky(this) { any ->
                onJumpTab(any)
            }
    }

    private fun onJumpTab(any: Any?) {
        for (i in tabModels.indices) {
            // The event value is compared with each tab key; if keys repeat, every match is
            // selected in turn and the last one stays.
            if (tabModels[i].tab == any) {
                requireView().findViewById<SegmentTabLayout>(R.id.findTableLayout).currentTab = i
                selectTab(i)
            }
        }
    }

    /**
     * Hides every child except the one at position and passes that one to
     * FragmentUtil.addOrShowFragment with its index as tag. It then reports the tab name, and an
     * out-of-range position reports an empty name instead of failing.
     */
    private fun selectTab(position: Int) {
        fragments.indices.forEach { index ->
            val fragment = fragments[index]
            if (index != position) {
                FragmentUtil.hideFragment(childFragmentManager, fragment)
            }
            if (index == position) {
                FragmentUtil.addOrShowFragment(
                    childFragmentManager,
                    fragment,
                    R.id.findFragmentContainer,
                    index.toString()
                )
            }
        }
        // 数据上报
        AnalyticsReporter.reportAnnotatedEvent(
            "meta_find_tab_switch",
            mapOf("tab" to tabModels.getOrNull(position)?.tabName.orEmpty())
        )
    }

}
