/*
 * Hosts the four basketball list pages (instant, schedule, result and following) in a ViewPager
 * with a matching TabLayout. It keeps the tab styling, page start and stop calls, filter-state
 * events and analytics in step with the selected page. Page changes come from the pager listener
 * or from onTabSelected, and both go through selectTab, which stops the previously selected page,
 * starts the new one and restyles all four tabs. Filter callbacks from the children are forwarded
 * to whichever page sits at the pager's current position. Until initAfterCreate has run,
 * pageAdapter is null and that forwarding does nothing.
 */
package com.cynoria.modules.match.business.maintab

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.simplecallback.SimpleOnPageChangeListener
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.basket.list.pages.base.ABasketListBasketPageFragment
import com.cynoria.modules.match.business.basket.list.pages.following.BasketFollowingListFragment
import com.cynoria.modules.match.business.basket.list.pages.instant.BasketInstantListFragment
import com.cynoria.modules.match.business.basket.list.pages.result.BasketResultListFragment
import com.cynoria.modules.match.business.basket.list.pages.schedule.BasketScheduleListFragment
import com.cynoria.modules.match.business.matchcommon.contract.MatchCommonViewCallback
import com.cynoria.modules.match.business.matchcommon.contract.MatchItemMatcher
import com.cynoria.modules.match.business.matchcommon.model.MatchDisplayConfig
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.match_list_tab_fragment.*

import q.rorbin.badgeview.QBadgeView

/**
 * 篮球比赛列表容器 Fragment。
 * 支持即时、赛程、赛果、关注四个子 Tab，承载角标、面板、页面同步等能力。
 */
class MatchListBasketFragment :
    BaseEventParentViewPagerFragment(),
    MatchFilterCallback,
    MatchItemMatcher {
    //列表当前显示角标，0 即时，1 赛程，2 赛果，3 关注
    private var tabIndex = 0

    //即时
    private var instantFragment: Fragment? = null

    //赛程
    private var scheduleFragment: Fragment? = null

    //赛果
    private var resultFragment: Fragment? = null

    //关注
    private var followingFragment: Fragment? = null

    /**
     * Holds the pages in the order instant, schedule, result, following, so a pager position,
     * tabIndex and the analytics mapping all use the same index for the same page.
     */
    private var pageAdapter: NoDestroyFragmentPageAdapter? = null

    //角标计数
    private val focusBadgeLazy = lazy { QBadgeView(context) }

    /** 主 SP 工具，用于读取页面缓存。 */
    private val mainSpUtil: PreferencesUtil = MainSpManager.instance.getMainSpUtil()

    /**
     * The shared tab layout is inflated only when the tab has no custom view yet, so repeated
     * calls from selectTab restyle the same view. A checked tab gets the red color, bold text and
     * a visible underline. An unchecked one gets grey, regular text and its underline set to GONE
     * so it takes no space. A null tab or a missing child id is skipped silently.
     */
    private fun bindTabItem(
        ctx: Context,
        title: String,
        tab: TabLayout.Tab?,
        checked: Boolean
    ) {
        val layoutId = R.layout.match_list_tab_item_layout
        tab?.run {
            if (customView == null) {
                setCustomView(layoutId)
            }
            customView?.run {
                findViewById<TextView>(R.id.matchTabText)?.let { textView ->
                    val normal = ContextCompat.getColor(ctx, R.color.c_666666)
                    val selected = ContextCompat.getColor(ctx, R.color.c_FF3B32)
                    if (checked) {
                        textView.setTextColor(selected)
                        textView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        textView.setTextColor(normal)
                        textView.typeface = Typeface.DEFAULT
                    }
                    textView.text = title
                }
            }
            customView?.run {
                findViewById<View>(R.id.matchTabLine)?.let { lineView ->
                    if (checked) {
                        lineView.visibility = View.VISIBLE
                    } else {
                        lineView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Adds one blank tab per child page, four in all; selectTab later fills them by index 0 to 3.
     * A null layout adds nothing.
     */
    private fun addTabs(tabLayout: TabLayout?) {
        if (tabLayout == null) {
            return
        }
        for (index in 0..3) {
            tabLayout.addTab(tabLayout.newTab())
        }
    }

    /**
     * The badge is built lazily on first use, so the fragment's context is read after attachment
     * rather than during construction.
     */
    private fun getFocusBadgeView(): QBadgeView {
        return focusBadgeLazy.value
    }

    /**
     * Only the instant tab (0) and the following tab (3) have a note setting. For every other
     * index displayNote stays false. A null setting also counts as not displayed because of the ==
     * true test. The label names the action the next tap performs, so it offers "hide" while notes
     * are shown.
     */
    private fun refreshNoteText() {
        //默认展示文案，显示笔记
        var displayNote = false

        if (tabIndex == 0) {
            //即时
            displayNote = MatchSettingManager.instance.getBasketSetting()?.displayInstantNote == true
        }
        if (tabIndex == 3) {
            displayNote = MatchSettingManager.instance.getBasketSetting()?.displayFollowNote == true
        }

        if (displayNote) {
            floatNoteDisplayView.text = "隐藏笔记"
        } else {
            floatNoteDisplayView.text = "显示笔记"
        }
    }
    //角标数量
    private var badgeNumbers: Array<Int> = arrayOf(0, 0)

    /**
     * A null index counts as 0. The value is stored in slot 0 before the sign check, and
     * onHiddenChanged later reapplies whatever is stored there.
     */
    private fun updateBadgeNumber(
        focus: FilterSelection
    ) {
        badgeNumbers[0] = focus.index ?: 0
        if (badgeNumbers[0] < 0) return
        getFocusBadgeView()
            .setBadgeNumber(
                badgeNumbers[0]
            )
    }

    /**
     * -1 means no page has been started yet, so the first selectTab call has nothing to stop.
     */
    private var selectedTab: Int = -1

    /**
     * The old page is stopped before the new index is recorded and started. Example: going from
     * schedule to result stops page 1, sets selectedTab to 2 and starts page 2, then renders tab 2
     * checked and tabs 0, 1 and 3 unchecked. Reselecting the same index stops and restarts that
     * page. The initial selection passes stop=false.
     */
    private fun selectTab(index: Int, stop: Boolean = true) {
        if (selectedTab >= 0 && stop) {
            getChildPageAt(selectedTab)?.onPageStopped(true)
        }
        selectedTab = index
        getChildPageAt(index)?.onPageStarted(true)
        val context = matchTopTabLayout.context
        bindTabItem(context, "即时", matchTopTabLayout?.getTabAt(0), index == 0)
        bindTabItem(context, "赛程", matchTopTabLayout?.getTabAt(1), index == 1)
        bindTabItem(context, "赛果", matchTopTabLayout?.getTabAt(2), index == 2)
        bindTabItem(context, "关注", matchTopTabLayout?.getTabAt(3), index == 3)
    }

    private fun showNoteLayout(show: Boolean) {
        if (show) {
            noteShowLayout.visibility = View.VISIBLE
        } else {
            noteShowLayout.visibility = View.GONE
        }
    }

    /**
     * The call reaches the current page only if it is an ABasketListBasketPageFragment. Other page
     * types and a missing adapter are ignored, and onFilterReset and onPanelShown follow the same
     * pattern.
     */
    override fun onFilterToggled(enabled: Boolean) {
        val currentFragment = pageAdapter?.getItem(matchTopTabPages.currentItem)
        (currentFragment as? ABasketListBasketPageFragment)?.onEnabledChanged(enabled)
    }

    override fun onFilterReset() {
        // The synthetic view lookup yields null when the fragment has no view, so this returns
        // before currentItem is read.
        matchTopTabPages ?: return
        val currentFragment = pageAdapter?.getItem(matchTopTabPages.currentItem)
        (currentFragment as? ABasketListBasketPageFragment)?.onViewBound(
            matchTopTabLayout
        )
    }

    override fun onPanelShown(shown: Boolean) {
        val currentFragment = pageAdapter?.getItem(matchTopTabPages.currentItem)
        (currentFragment as? ABasketListBasketPageFragment)?.onVisibleChanged(shown)
    }

    override fun getViewPager(): ViewPager? =
        matchTopTabPages
    /**
     * Uses == against the page at the current pager position. While the adapter is null that page
     * is null, and since page is non-null the result is false.
     */
    override fun matches(page: Any): Boolean {
        val currentFragment = pageAdapter?.getItem(
            matchTopTabPages.currentItem
        )
        return page == currentFragment
    }

    override fun getLayoutId(): Int =
        R.layout.match_list_tab_fragment

    override fun initAfterCreate(
        contentView: View,
        savedInstanceState: Bundle?
    ) {
        //添加tab
        addTabs(matchTopTabLayout)

        //页面数据
        val pages = ArrayList<Fragment>()

        // The order of the adds fixes positions 0 to 3. Schedule and result pass an extra tag
        // string with the callback, while instant and following register this fragment alone.
        instantFragment = BasketInstantListFragment()
        (instantFragment as? ABasketListBasketPageFragment)?.setListCallback(this)
        pages.add(instantFragment!!)
        scheduleFragment = BasketScheduleListFragment()
        (scheduleFragment as? ABasketListBasketPageFragment)?.setListCallback(
            this,
            "schedule"
        )
        pages.add(scheduleFragment!!)
        resultFragment = BasketResultListFragment()
        (resultFragment as? ABasketListBasketPageFragment)?.setListCallback(
            this,
            "result"
        )
        pages.add(resultFragment!!)
        followingFragment = BasketFollowingListFragment()
        (followingFragment as? ABasketListBasketPageFragment)?.setListCallback(this)
        pages.add(followingFragment!!)

        pageAdapter = NoDestroyFragmentPageAdapter(childFragmentManager, pages)
        matchTopTabPages.adapter = pageAdapter!!

        //联动viewpager
        matchTopTabPages.addOnPageChangeListener(
            object : SimpleOnPageChangeListener() {
                // tabIndex is set before anything else so that refreshNoteText and the note toggle
                // read the new page. Following and instant show the note entry. Following
                // publishes publish(false), and the other list pages publish(true, false, false).
                override fun onPageSelected(position: Int) {
                    tabIndex = position
                    //tab文案高亮
                    selectTab(position, true)
                    //筛选事件推送
                    val currentFragment =
                        pageAdapter?.getItem(position)
                    val targetListFragment =
                        currentFragment as? ABasketListBasketPageFragment
                    // A page that is not an ABasketListBasketPageFragment stops here, so no filter
                    // event and no analytics event are sent for it.
                    targetListFragment ?: return
                    if (targetListFragment is BasketFollowingListFragment) {
                        showNoteLayout(true)
                        refreshNoteText()
                        //推送筛选数量
                        FilterStateEvent.publisher.publish(false)
                    } else if (targetListFragment is BasketInstantListFragment) {
                        showNoteLayout(true)
                        refreshNoteText()
                        //推送筛选数量
                        FilterStateEvent.publisher.publish(
                            true, false, false
                        )
                    } else {
                        //隐藏笔记入口
                    showNoteLayout(false)
                        //推送筛选数量
                    FilterStateEvent.publisher.publish(
                            true, false, false
                        )

                        // For schedule and result, displayNote stays false, so the label resets to
                        // the "show" text.
                        refreshNoteText()
                    }

                    // An index outside 0 to 3 leaves the map empty, and the event is still
                    // reported.
                    val params = HashMap<String, String>()
                    when (position) {
                        0 -> {
                            params["tab"] = "即时"
                        }
                        1 -> {
                            params["tab"] = "赛程"
                        }
                        2 -> {
                            params["tab"] = "赛果"
                        }
                        3 -> {
                            // 关注
                            params["tab"] = "关注"
                        }
                    }
                    AnalyticsReporter.instance.reportAnnotatedEvent(
                        "meta_basket_tab_switch", params
                    )
                }
            }
        )

        //tab联动tab指示器
        matchTopTabLayout!!
            .setupWithViewPager(matchTopTabPages, false)
        // With four pages, a limit of 4 keeps every page's neighbours retained, so all pages stay
        // created while switching.
        matchTopTabPages.offscreenPageLimit = 4

        val matchPageCache = mainSpUtil.getObjectFromJson(
            "match_page_cache", MatchPageCache::class.java
        )

        //加载默认
        AnalyticsReporter.instance.reportAnnotatedEvent(
            "meta_basket_tab_switch", mapOf("tab" to "即时")
        )
        // tabIndex is still 0 here, which matches the default event just reported. Setting the
        // pager to the item it already shows does not fire onPageSelected, so the first selection
        // is applied explicitly with nothing to stop.
        matchTopTabPages.currentItem = tabIndex
        selectTab(tabIndex, false)
        //本地角标数量计数同步
        LiveEventBus.get(
            "basket_focus_change_key", FilterSelection::class.java
        )
            .observe(this) {
                // observe(this) ties the subscription to this fragment's lifecycle. Each event
                // rewrites the badge through updateBadgeNumber.
                updateBadgeNumber(it)
            }
        LiveEventBus.get<Any>("basket_action_focus")
            .observe(this) {
                // Jumps to the instant page. When the pager is not already there, the change goes
                // through onPageSelected.
                matchTopTabPages.currentItem = 0
            }
        //改变角标样式
        getFocusBadgeView().apply {
            setBadgeTextSize(10f, true)
            setBadgeTextColor(Color.parseColor("#FFFFFF"))
            setExactMode(true)
            setBadgeBackgroundColor(
                ColorUtils.getColorInt(R.color.c_E2282D)
            )
            // The badge draws on focusTargetView with the size, white text and red background set
            // above.
            bindTarget(focusTargetView)
        }
        // Sets the initial label for the starting tab before any page change happens.
        refreshNoteText()

        //共享截图，隐藏笔记
        soccerFollowNoteLayout.visibility = View.GONE
        // The note panel is hidden before the screenshot event is posted.
        floatShareScreen.setIntervalClickListener {
            soccerFollowNoteLayout.visibility = View.GONE
            LiveEventBus.get<Any>("shot_soccer_screen").post(Any())
        }
        noteFloatHide.setIntervalClickListener {
            soccerFollowNoteLayout.visibility = View.GONE
        }
        // The collapsed handle reopens the note panel, while noteFloatHide closes it again.
        soccerFollowNoteHideLayout.setIntervalClickListener {
            soccerFollowNoteLayout.visibility = View.VISIBLE
        }
        // The toggle acts only on tab 0 or tab 3, and a tap on schedule or result changes nothing.
        // Example: on the instant tab with displayInstantNote true, newSetting is false, the label
        // becomes "show", false is saved and the list display event is posted. With a null
        // setting, newSetting is true and the label flips, but null is passed to setBasketSetting.
        floatHideNote.setIntervalClickListener {
            if (tabIndex == 0) {
                //切换即时笔记的显示
                val setting: MatchDisplayConfig? = MatchSettingManager.instance.getBasketSetting()
                val newSetting = !(setting?.displayInstantNote == true)
                if (newSetting) {
                    floatNoteDisplayView.text = "隐藏笔记"
                } else {
                    floatNoteDisplayView.text = "显示笔记"
                }
                setting
                    ?.displayInstantNote = (
                        newSetting
                    )
                // The setting is saved before the broadcast is posted.
                MatchSettingManager.instance.setBasketSetting(
                    setting
                )
                //通知列表同步笔记显示
                LiveEventBus.get<Any>(
                    "change_basket_list_display"
                ).post("")
            }
            // This mirrors the instant branch using displayFollowNote. The two checks are
            // exclusive because tabIndex holds a single value.
            if (tabIndex ==3) {
                //切换关注笔记的显示
                val setting: MatchDisplayConfig? = MatchSettingManager.instance.getBasketSetting()
                val newSetting = !(setting?.displayFollowNote == true)
                if (newSetting) {
                    floatNoteDisplayView.text = "隐藏笔记"
                } else {
                    floatNoteDisplayView.text = "显示笔记"
                }
                setting
                    ?.displayFollowNote = (
                        newSetting
                    )
                MatchSettingManager.instance.setBasketSetting(
                    setting
                )
                //通知列表同步笔记显示
                LiveEventBus.get<Any>(
                    "change_basket_list_display"
                ).post("")
            }
        }
    }

    override fun onRefreshStart() {
        // The pager can be null when the view is gone, so this returns before the current page is
        // looked up.
        matchTopTabPages ?: return
        // The following page gets publish(false). Any other list page gets publish(true, false,
        // false), and a page of another type publishes nothing.
        val currentFragment = pageAdapter
            ?.getItem(matchTopTabPages.currentItem)
        // 关注页与其它列表页推送不同的筛选状态
        if (currentFragment is BasketFollowingListFragment) {
            FilterStateEvent.publisher.publish(false)
        } else if (currentFragment is ABasketListBasketPageFragment) {
            FilterStateEvent.publisher
                .publish(true, false, false)
        }
    }

    /**
     * A change of page is left to onPageSelected, which does the same work; only a reselection of
     * the current page sets the selected state, publishes and reports here.
     */
    override fun onTabSelected(index: Int) {
        // 切到对应页
        if (matchTopTabPages.currentItem != index) {
            matchTopTabPages.currentItem = index
            return
        }
        // This path is reached only on reselection. selectTab stops and restarts the same page
        // because selectedTab already equals index. The note panel and its label are left
        // untouched here, unlike in onPageSelected.
        tabIndex = index
        // 同步选中态
        selectTab(index, true)

        // 推送筛选态
        val currentFragment = pageAdapter?.getItem(index)
        val targetListFragment = currentFragment as? ABasketListBasketPageFragment
        targetListFragment ?: return
        if (targetListFragment is BasketFollowingListFragment) {
            FilterStateEvent.publisher.publish(false)
        } else {
            FilterStateEvent.publisher
                .publish(true, false, false)
        }

        // 上报
        val params = HashMap<String, String>()
        // Uses the same position-to-title mapping as onPageSelected, so both paths report
        // identical parameters.
        when (index) {
            0 -> {
                params["tab"] = "即时"
            }
            1 -> {
                params["tab"] = "赛程"
            }
            2 -> {
                params["tab"] = "赛果"
            }
            3 -> {
                // 关注
                params["tab"] = "关注"
            }
        }
        AnalyticsReporter.instance.reportAnnotatedEvent(
            "meta_basket_tab_switch", params
        )
    }

    override fun onLoadStart() {
    }

    override fun onFilterChanged(enabled: Boolean) {
    }

    override fun onCancel() {
    }

    override fun onStateChanged(hidden: Boolean) {

    }

    override fun onClose() {
    }

    /**
     * On every show or hide, the badge count in slot 0 is reapplied. Each of the four pages that
     * implements MatchCommonViewCallback then gets the new hidden state and the current tabIndex,
     * so pages other than the visible one are told as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        getFocusBadgeView().setBadgeNumber(badgeNumbers[0])
        (instantFragment as? MatchCommonViewCallback)?.onStateChanged(isHidden, tabIndex)
        (scheduleFragment as? MatchCommonViewCallback)?.onStateChanged(isHidden, tabIndex)
        (resultFragment as? MatchCommonViewCallback)?.onStateChanged(isHidden, tabIndex)
        (followingFragment as? MatchCommonViewCallback)?.onStateChanged(isHidden, tabIndex)
    }

}
