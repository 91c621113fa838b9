/*
 * Builds a segmented tab screen from the start configuration. loadArticleTabs picks the sub-tabs
 * of the "article" entry, and setupTabs creates one child fragment per sub-tab, sets the segment
 * titles and width, and chooses the first tab to show. The fragments and tabModels lists are
 * filled together in tab order, and both showTab and the jump observer look them up by position.
 * showTab hides the other child fragments, adds or shows the chosen one, and reports the switch to
 * analytics.
 */
package com.cynoria.modules.discovery.business.maintab

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.FragmentUtil
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.discovery.business.pages.DiscoveryWebFragment
import com.cynoria.modules.find.tabgroup.FindGroupFragment
import com.cynoria.modules.find.tabvideo.page.VideoTabFragment
import com.cynoria.modules.home.business.maintab.tabv.page.home.VHomeFragment
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.jeremyliao.liveeventbus.LiveEventBus

class DiscoveryMainTabFragment : BaseEventFragment() {
    /**
     * Child fragments in tab order, so index i belongs to tab i; setupTabs clears and refills it.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Empty until setupTabs gets a non-empty tab list; after that it lines up by index with
     * fragments.
     */
    private var tabModels: List<CommonTabModel> = listOf()
    override fun getLayoutId(): Int {
        return R.layout.discovery_main_tab_fragment
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        loadArticleTabs()
    }

    /**
     * If several entries have tab "article", the last one's sub_tab wins. With no config or no
     * match, setupTabs gets null and leaves the layout as inflated.
     */
    private fun loadArticleTabs() {
        val regModel = AppBaseInfoManager.getInstance().getStartConfig()
        val tabInfo= regModel?.tab_info
        var  infoSub:CommonTabResponse?=null
        tabInfo?.list?.forEach {
            if(it.tab=="article"){
                infoSub=it.sub_tab
            }
        }
        setupTabs(infoSub)
    }
    private fun setupTabs(response: CommonTabResponse?) {
        // A null response, a null list or an empty list ends setup here, so no fragments, listener
        // or jump observer are registered.
        val tabs = response?.list?:return
        if(tabs.isEmpty())return
        val currentTab = response?.tab
        val layoutParams = view!!.findViewById<SegmentTabLayout>(R.id.infoTableLayout).layoutParams
        // Each segment gets 75dp, so three tabs make the bar 225dp wide, converted to pixels.
        layoutParams.width = DpiUtil.dp2px(75f) * tabs.size
        view!!.findViewById<SegmentTabLayout>(R.id.infoTableLayout).layoutParams =    layoutParams
        // With one tab, the segmented bar is hidden and a plain title is shown instead; that tab's
        // fragment is still created and shown below.
        if (tabs.size == 1) {
            view!!.findViewById<TextView>(R.id.infoSingleTitle).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.infoSingleTitle).text =tabs[0].tabName
            view!!.findViewById<SegmentTabLayout>(R.id.infoTableLayout).visibility = View.GONE
        } else  {
            view!!.findViewById<TextView>(R.id.infoSingleTitle).visibility = View.GONE
            view!!.findViewById<SegmentTabLayout>(R.id.infoTableLayout).visibility = View.VISIBLE
        }
        val selectedTabPosition:Int = run {
            val titles =  Array<String?>(tabs.size) {
                null
            }
            var selectedTabPosition = 0
            fragments.clear()
            var index = 0
            var size = tabs.size
            while (index < size) {
                val item = tabs[index]
                titles[index] = item.tabName
                // If no tab key equals currentTab, position 0 stays selected; if several match,
                // the last one is chosen.
                if (currentTab==item.tab) {
                    selectedTabPosition = index
                }

                // Keys are matched exactly, so a key that differs only in case or spacing falls
                // into the web-page branch.
                when (item.tab) {
                    "video"->{
                        fragments.add(VideoTabFragment())
                    }
                    "article" ->{
                        fragments.add(VHomeFragment())
                    }
                    "group" ->{
                        fragments.add(FindGroupFragment())
                    }
                    else -> {
                        // Tabs without a native page are shown as web pages
                        fragments.add(DiscoveryWebFragment().also {
                            it.setUrl(item.jumpUrl)
                        })
                    }
                }
                if (index++ == size) break
            }
            tabModels = tabs
            view!!.findViewById<SegmentTabLayout>(R.id.infoTableLayout).setTabData(titles)
            selectedTabPosition
        }
        view!!.findViewById<SegmentTabLayout>(R.id.infoTableLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                showTab(position)
            }

            override fun onTabReselect(position: Int) {

            }

        })
        // The segment highlight is set before showTab so that the highlighted title matches the
        // fragment that becomes visible.
        view!!.findViewById<SegmentTabLayout>(R.id.infoTableLayout).currentTab = selectedTabPosition
        showTab(selectedTabPosition)
        // Switch to the tab named by a jump request
        LiveEventBus.get("jump_tab_info", Any::class.java).observeSticky(this,  {
            if (tabModels.isEmpty()) return@observeSticky
            var i = 0
            while (i < tabModels.size) {
                val model = tabModels[i]
                // The payload is compared with the tab key by equality, so only a value equal to a
                // key such as "video" switches tabs.
                if (model.tab ==it) {
                    view!!.findViewById<SegmentTabLayout>(R.id.infoTableLayout).currentTab = i
                    showTab(i)
                }
                i++
            }


        })
    }
    /**
     * The tag given to addOrShowFragment is the position as text, e.g. "2" for the third tab. A
     * position outside the list hides every child and reports an empty tab name. The analytics
     * event fires on every call, including the first selection made in setupTabs.
     */
    private fun showTab(position: Int) {
        for (index in fragments.indices) {
            val fragment = fragments[index]
            if (index != position) {
                FragmentUtil.hideFragment(childFragmentManager, fragment)
            }
            if (index == position) {
                FragmentUtil.addOrShowFragment(
                    childFragmentManager,
                    fragment,
                    R.id.infoFragmentContainer,
                    index.toString()
                )
            }
        }
        val tabName = tabModels.getOrNull(position)?.tabName.orEmpty()
        AnalyticsReporter.instance.reportAnnotatedEvent(
            "meta_info_tab_switch",
            mapOf("tab" to tabName)
        )
    }
    override fun immersionBarEnabled(): Boolean {
        return true
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById(R.id.DiscoveryMainTabStatusBarView))
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(isLight(requireContext()), 0.2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }
}
