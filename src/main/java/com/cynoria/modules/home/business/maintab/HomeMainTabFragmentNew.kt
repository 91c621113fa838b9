/*
 * Builds the home screen's top tab bar and its pager of child pages from a tab config. The config
 * is read from preferences first; if none is stored, it is fetched from the network and cached.
 * setupTabs turns the config into fragments, gives them to the pager adapter and links the tab
 * layout to the pager. selectTab then tracks currentIndex, starts and stops child pages and
 * restyles the titles. Event-bus observers move the pager to a page by tab key or by page class,
 * or lock swiping. pageFragments and tabModels stay empty until setupTabs has run.
 */
package com.cynoria.modules.home.business.maintab

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.ktex.isLight
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.cynoria.modules.businessbase.webkit.h5contract.AppTabBarModel
import com.cynoria.modules.businessbase.webkit.h5contract.TouchMoveModel
import com.cynoria.modules.discovery.business.pages.DiscoveryPageProfessorFragment
import com.cynoria.modules.home.business.maintab.model.HomeTabConfigRequest
import com.cynoria.modules.home.business.maintab.search.HomeSearchActivity
import com.cynoria.modules.home.business.maintab.tabfollow.PageFollowFragment
import com.cynoria.modules.home.business.maintab.tabrec.NewPageRecFragment
import com.cynoria.modules.home.business.maintab.tabrec.PageRecFragment
import com.cynoria.modules.home.business.maintab.tabstar.PageStarFragment
import com.cynoria.modules.home.business.maintab.tabv.page.home.VHomeFragment
import com.cynoria.modules.home.business.web.HomePageWebFragment
import com.cynoria.modules.home.view.BlockableTabLayout
import com.cynoria.modules.home.view.BlockableViewPager
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import java.lang.reflect.Type

/**
 * Lookups by page class use pageFragments; lookups by config key, tab styling and analytics use
 * tabModels, which stays empty when the built-in fallback tabs are shown.
 */
class HomeMainTabFragmentNew : BaseEventParentViewPagerFragment() {

    private var pageAdapter: NoDestroyFragmentPageAdapter? = null

    /**
     * Kept in step with pageFragments by index when a config list exists, since setupTabs adds
     * exactly one fragment per model.
     */
    private var tabModels: List<CommonTabModel> = listOf()

    private var pageFragments: List<Fragment>? = null

    /**
     * Starts at -1 so the first selectTab has no previous page to stop.
     */
    private var currentIndex = -1

    override fun getViewPager(): ViewPager? {
        return view?.findViewById(R.id.homePages)
    }

    override fun getEventPageName() = "page_home_tab"

    override fun getEventPageId() = "首页"

    override fun getLayoutId(): Int {
        return R.layout.home_main_tab_fragment_new
    }

    /**
     * Tab setup runs before bindEvents, but when the config must be fetched, setupTabs runs later
     * in the callback. Sticky events replayed at subscription then find no pages, because
     * pageFragments and tabModels are still empty.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        loadTabConfig()

        bindEvents()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.homeMainTabStatusBarView))
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Inflates the shared custom tab layout only once per tab and then restyles it on each call. A
     * selected title gets 18dp bold and others 14dp regular, all in the same colour. A null tab
     * returns without effect.
     */
    private fun styleTab(context: Context, tabModel: CommonTabModel?, tab: TabLayout.Tab?, selected: Boolean) {
        val commonTabLayoutItem = R.layout.common_tab_layout_item
        if (tab?.customView == null) {
            tab?.setCustomView(commonTabLayoutItem)
        }
        val customView = tab?.customView ?: return
        val commonTabLayoutTitle = customView.findViewById<TextView>(R.id.commonTabLayoutTitle)
        if (commonTabLayoutTitle != null) {
            if (selected) {
                commonTabLayoutTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                commonTabLayoutTitle.typeface = Typeface.DEFAULT_BOLD
            } else {
                commonTabLayoutTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                commonTabLayoutTitle.typeface = Typeface.DEFAULT
            }
            commonTabLayoutTitle.setTextColor(ColorUtils.getColorInt(R.color.c_333333))

            commonTabLayoutTitle.text = tabModel?.tabName
        }
    }

    /**
     * Appends one blank tab per page; titles are filled in later by styleTab through selectTab.
     */
    private fun addTabs(list: List<Fragment>) {
        val tabLayout = view?.findViewById<BlockableTabLayout>(R.id.homeTableLayout) ?: return
        repeat(list.size) {
            tabLayout.addTab(tabLayout.newTab())
        }
    }

    /**
     * Public entry for callers; it throws if the fragment has no view.
     */
    fun setCurrentPage(i: Int) {
        requireView().findViewById<BlockableViewPager>(R.id.homePages).currentItem = i
    }

    /**
     * Returns the first page whose runtime class equals the mapped class exactly, so a subclass
     * does not match. Unknown keys or an empty page list give null.
     */
    private fun findPageIndex(tab: String): Int? {
        val pageClass = getPageClass(tab) ?: return null
        pageFragments.orEmpty().forEachIndexed { index, fragment ->
            if (fragment.javaClass == pageClass) {
                return index
            }
        }
        return null
    }

    /**
     * These keys are separate from the config keys handled in setupTabs. "tab_rec", for example,
     * resolves to NewPageRecFragment, not PageRecFragment.
     */
    private fun getPageClass(tab: String): Type? {
        when (tab) {
            "tab_rec" -> {
                return NewPageRecFragment::class.java
            }

            "tab_star" -> {
                return PageStarFragment::class.java
            }

            "tab_follow" -> {
                return PageFollowFragment::class.java
            }

            "tab_oversea" -> {
                return DiscoveryPageProfessorFragment::class.java
            }
        }
        return null
    }

    private fun bindEvents() {
        LiveEventBus.get("HomeRecStarPresenter", Any::class.java).observe(this) {
            // Moves the pager and calls selectTab with smooth false, so the previously started
            // page is not stopped here.
            findPageIndex("tab_star")?.let {
                requireView().findViewById<BlockableViewPager>(R.id.homePages)
                    .currentItem = it
                selectTab(it, false)
            }
        }

        // Sticky, so an event posted before this fragment observed is still delivered once on
        // subscription; the pager item is set here along with tab styling and page start.
        LiveEventBus.get("mine_event_jump_home", Any::class.java).observeSticky(this) {
            findPageIndex("tab_rec")?.let {
                requireView().findViewById<BlockableViewPager>(R.id.homePages)
                    .currentItem = it
                selectTab(it, false)
            }
        }

        LiveEventBus.get("jump_home_oversea_page", Any::class.java)
            .observe(this) {
                findPageIndex("tab_oversea")?.let {
                    requireView().findViewById<BlockableViewPager>(R.id.homePages)
                        .currentItem = it
                    selectTab(it, false)
                }
            }


        // Only events with index 0 are handled here. The tab is looked up by config key, and the
        // last matching model wins. With no match the pager falls back to position 1; with no
        // config models at all the event is ignored.
        LiveEventBus.get("h5_jump_tab", AppTabBarModel::class.java).observeSticky(this) {
            if (it.index != 0) {
                return@observeSticky
            }

            var position = it.tab

            if (tabModels.isNotEmpty()) {
                var index = 1
                tabModels.forEachIndexed { i, commonTabModel ->
                    if (commonTabModel.tab == position) {
                        index = i
                    }
                }
                requireView().findViewById<BlockableViewPager>(R.id.homePages)
                    .currentItem = index
                selectTab(index, false)
            }
        }

        requireView().findViewById<View>(R.id.homeSearchBtn).setIntervalClickListener {
            startActivity(Intent(activity, HomeSearchActivity::class.java))
        }
    }

    /**
     * The previous page is stopped only for smooth, user-driven switches with a valid previous
     * index. The new page is started on every call, even when it is already current.
     */
    fun selectTab(index: Int, smooth: Boolean = true) {
        val preIndex = currentIndex
        if (preIndex >= 0 && smooth) {

            getChildPageAt(preIndex)?.onPageStopped(true)
        }

        currentIndex = index
        getChildPageAt(index)?.onPageStarted(true)


        val tablayout = requireView().findViewById<BlockableTabLayout>(R.id.homeTableLayout)
        val context = tablayout.context
        // With fallback tabs tabModels is empty, so no titles are styled.
        if (tabModels.isNotEmpty()) {
            tabModels.forEachIndexed { i, model ->
                styleTab(
                    context,
                    model,
                    view?.findViewById<BlockableTabLayout>(R.id.homeTableLayout)?.getTabAt(i),
                    index == i
                )
            }
        }
    }

    private fun setupTabs(response: CommonTabResponse?) {
        BuildInfoState.isDebug()

        // Position 1 is the default unless a model's key equals response.tab; for duplicate keys
        // the last one wins. In the fallback list of follow, recommend and overseas pages, index 1
        // is the recommendation page.
        var defaultIndex = 1
        var list = arrayListOf<Fragment>()


        // 直接显示原生tab

        if (response?.list.isNullOrEmpty()) {
            val pageFollow = PageFollowFragment()
            list.add(pageFollow)

            val pageRec = NewPageRecFragment()
            list.add(pageRec)

            val oversea = DiscoveryPageProfessorFragment()
            list.add(oversea)
        } else {
            // Assigned only in this branch, so fallback tabs leave tabModels as it was.
            tabModels = response?.list!!
            tabModels.forEachIndexed { index, it ->
                if (it.tab == response.tab) {
                    defaultIndex = index
                }
                var page: Fragment? = null
                // Only some page types receive their model through setTab. Any unknown key becomes
                // a web page loading that model's jumpUrl.
                when (it.tab) {
                    "new_recommend" -> {
                        page = NewPageRecFragment()
                        page.setTab(it)
                    }

                    "follow" -> {
                        page = PageFollowFragment()
                        page.setTab(it)
                    }

                    "net_famous" -> {
                        page = PageStarFragment()
                        page.setTab(it)
                    }

                    "dv" -> {
                        page = VHomeFragment()
                    }

                    "overseas_expert" -> {
                        page = DiscoveryPageProfessorFragment()
                    }

                    "recommend" -> {
                        page = PageRecFragment()
                        page.setTab(it)
                    }

                    else -> {
                        page = HomePageWebFragment()
                        page.showTab(this, it.jumpUrl, it)

                    }
                }


                list.add(page)
            }
        }


        pageFragments = list

        addTabs(list)
        // The adapter receives the same list that pageFragments holds, so indexes from
        // findPageIndex match pager positions.
        pageAdapter = NoDestroyFragmentPageAdapter(childFragmentManager, list)

        requireView().findViewById<BlockableViewPager>(R.id.homePages)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Each swipe or tab tap reaches here and calls selectTab with smooth true. An
                // analytics event is reported only when a config model exists at that position,
                // using an empty name if tabName is null.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectTab(position, true)

                    val params = hashMapOf<String, String>()
                    tabModels.getOrNull(position)?.let {
                        params["home_switch_tab"] = it.tabName ?: ""
                        AnalyticsReporter.reportAnnotatedEvent("vzhan_home_tab_switch", params)
                    }
                }
            })

        // A non-null stop value turns pager swiping off (true) or on (false); a null value leaves
        // it unchanged.
        LiveEventBus.get("h5_stop_move", TouchMoveModel::class.java).observe(this) {
            it.stop?.let { stop ->
                requireView().findViewById<BlockableViewPager>(R.id.homePages)
                    .setCanScroll(!stop)
            }
        }
        requireView().findViewById<BlockableViewPager>(R.id.homePages)
            .adapter = pageAdapter
        // Keeps up to ten pages on each side of the current one alive instead of recreating them
        // on swipe.
        requireView().findViewById<BlockableViewPager>(R.id.homePages)
            .offscreenPageLimit = 10
        requireView().findViewById<BlockableTabLayout>(R.id.homeTableLayout)
            .setupWithViewPager(view?.findViewById(R.id.homePages))


        // The pager item is set before selectTab runs, so the selected page is started and titles
        // are styled for the default index.
        setCurrentPage(defaultIndex)
        selectTab(defaultIndex, false)


    }

    private fun loadTabConfig() {
        // A stored config skips the network entirely, so a cached config stays in use until the
        // preference entry changes.
        val result = MainSpManager.SpManagerHolder.getInstance().getSpHelper().getObjectFromJson("home_config_tab", CommonTabResponse::class.java)
        if (result == null) {
            requestTabConfig()
        } else {
            setupTabs(result)
        }
    }

    private fun requestTabConfig() {
        showLoadingFloatDialog()

        NetworkClient.getInstance().sendRequest(
            HomeTabConfigRequest(),
            object : BusinessResponseCallback<CommonTabResponse>() {
                // On error the built-in fallback tabs are shown; nothing is cached, so the next
                // launch requests the config again.
                override fun onError(e: Exception?, bre: BusinessRequestException?) {
                    dismissLoadingFloatDialog()
                    // The fragment's view may already be gone when the callback arrives. setupTabs
                    // calls requireView, which would throw without this check.
                    if (view == null) return
                    setupTabs(null)
                }

                override fun onSuccess(response: CommonTabResponse?) {
                    dismissLoadingFloatDialog()

                    // The response is stored before the view check, so it is cached even if this
                    // fragment's view is already destroyed.
                    MainSpManager.SpManagerHolder.getInstance().getSpHelper().saveObjectAsJson("home_config_tab", response)

                    if (view == null) return
                    setupTabs(response)
                }
            }
        )
    }
}
