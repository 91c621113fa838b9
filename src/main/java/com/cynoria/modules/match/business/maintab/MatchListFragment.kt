/*
 * Hosts four soccer list pages (instant, schedule, result, following) in a ViewPager under a
 * TabLayout with custom tab views, and forwards filter-panel events to whichever page is on
 * screen. A tab change, whether swiped or requested, goes through the pager's page-change
 * listener. That listener records currentTab, restyles the tabs through selectTab, publishes a
 * FilterStateEvent for that page kind, shows or hides the note layout and reports an analytics
 * event. Goal-push tasks from SoccerLiveStateManager are queued in goalPushHandler. Focus counts
 * and focus requests arrive over LiveEventBus, and note-display settings are flipped through
 * MatchSettingManager. Views are looked up by id on every use, so everything that touches them
 * relies on initAfterCreate having run on a created view.
 */
package com.cynoria.modules.match.business.maintab

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.simplecallback.SimpleOnPageChangeListener
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.cynoria.modules.f.goalpush.FragmentGoalPushQueue
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.matchcommon.contract.MatchCommonFullCallback
import com.cynoria.modules.match.business.matchcommon.contract.MatchItemMatcher
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.list.pages.base.ASoccerListBasketPageFragment
import com.cynoria.modules.match.business.soccer.list.pages.following.SoccerFollowingListFragment
import com.cynoria.modules.match.business.soccer.list.pages.instant.SoccerInstantListFragment
import com.cynoria.modules.match.business.soccer.list.pages.result.SoccerResultListFragment
import com.cynoria.modules.match.business.soccer.list.pages.schedule.SoccerScheduleListFragment
import com.cynoria.modules.match.business.soccer.manager.SoccerGoalPushTask
import com.cynoria.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.cynoria.modules.match.business.soccer.manager.SoccerMatchCallbackAdapter
import com.cynoria.modules.match.sp.NoteSpManager
import com.jeremyliao.liveeventbus.LiveEventBus
import q.rorbin.badgeview.QBadgeView

/**
 * The filter and lifecycle overrides below look up the page on screen and pass one event on to it;
 * matches lets callers ask whether a given page is the one showing.
 */
class MatchListFragment : BaseEventParentViewPagerFragment(), MatchFilterCallback, MatchItemMatcher {

    /**
     * Built in initAfterCreate from the four pages; while it is null, every current-page lookup
     * below yields null and the forwarding methods do nothing.
     */
    private var pageAdapter: NoDestroyFragmentPageAdapter? = null
    /**
     * Each page is also kept in its own field so onHiddenChanged can reach all four, not just the
     * one on screen.
     */
    private var instantFragment:Fragment? = null
    private var scheduleFragment:Fragment? = null
    private var resultFragment:Fragment? = null
    private var followingFragment:Fragment? = null

    /**
     * Page last selected: 0 instant, 1 schedule, 2 result, 3 following. Only tabs 0 and 3 have a
     * note setting, so the note code tests just those two values.
     */
    private var currentTab = 0

    /**
     * Created on first access with the context at that moment; its styling and target view are
     * applied in initAfterCreate.
     */
    private val focusBadgeView: QBadgeView by lazy { QBadgeView(context) }

    /**
     * Filled by the live-state callback in initAfterCreate and emptied through cancelAll when
     * onStateChanged reports hidden.
     */
    private val goalPushHandler: FragmentGoalPushQueue = FragmentGoalPushQueue(this)

    /**
     * Main shared-preference data is loaded at construction, before any view exists.
     */
    init {
        MainSpManager.getInstance().load()
    }

    /**
     * Last focus count per sport: slot 0 for the key "football", slot 1 for any other key. Only
     * slot 0 ever reaches the badge.
     */
    private val badgeCounts = arrayOf(0, 0)
    /**
     * Stores the count from a FilterSelection, treating a null index as 0. For example, key
     * "football" with index 5 sets slot 0 and the badge to 5; any other key with index 2 sets slot
     * 1 and redraws the badge with slot 0's value.
     */
    private fun applyFocusCount(focusCount: FilterSelection) {


        val i = focusCount.index ?: 0
        val key = focusCount.key
        if (key == "football") {
            badgeCounts[0] = i
        } else{
            badgeCounts[1] = i
        }
        // A negative count is still stored above but leaves the badge as it was.
        if (i<0) return
        focusBadgeView.setBadgeNumber(badgeCounts[0])
    }





    /**
     * Reads displayInstantNote on tab 0 and displayFollowNote on tab 3. Any other tab, or a null
     * setting, counts as off.
     */
    private fun updateNoteLabel() {
        var isOpen = false
        if (currentTab == 0) {
            isOpen = MatchSettingManager.getInstance().getMatchSetting()?.displayInstantNote == true
        }
        if (currentTab == 3) {
            isOpen = MatchSettingManager.getInstance().getMatchSetting()?.displayFollowNote == true
        }
        // The label names the action the button will take: the hide text while notes are on, the
        // show text while they are off. Both branches throw if the view or floatNoteDisplayView is
        // missing.
        if (isOpen) view?.findViewById<TextView>(R.id.floatNoteDisplayView)!!.setText("隐藏笔记")
        else view?.findViewById<TextView>(R.id.floatNoteDisplayView)!!.setText("显示笔记")
    }

    /**
     * Page that last got onPageStarted; -1 until the first selectTab, so that first call stops no
     * page.
     */
    private var selectedTab: Int = -1
    /**
     * Example: selecting 2 after 0 with fromScroll true calls onPageStopped on page 0, then
     * onPageStarted on page 2, then restyles all four tabs so only index 2 is highlighted.
     */
    private fun selectTab(index: Int, fromScroll: Boolean) {
        if (selectedTab >= 0 && fromScroll) getChildPageAt(selectedTab)?.onPageStopped(true)
        selectedTab = index
        getChildPageAt(index)?.onPageStarted(true)

        // Throws if the view or the tab layout is missing; its context resolves the tab colors.
        val context = view?.findViewById<TabLayout>(R.id.matchTopTabLayout)!!.context

        // Labels are rewritten on every call. Their order must match the order in which pages are
        // added to the adapter.
        setTabLabel(context, "即时", view?.findViewById<TabLayout>(R.id.matchTopTabLayout)?.getTabAt(0), isSelected = index == 0)
        setTabLabel(context, "赛程", view?.findViewById<TabLayout>(R.id.matchTopTabLayout)?.getTabAt(1), isSelected = index == 1)
        setTabLabel(context, "赛果", view?.findViewById<TabLayout>(R.id.matchTopTabLayout)?.getTabAt(2), isSelected = index == 2)
        setTabLabel(context, "关注", view?.findViewById<TabLayout>(R.id.matchTopTabLayout)?.getTabAt(3), isSelected = index == 3)
    }


    /**
     * Called from the page listener, which makes the note layout visible only on tabs 0 and 3. The
     * else branch uses GONE, so the layout takes no space.
     */
    private fun setNoteShowLayoutVisible(b:Boolean){
        if (b) view?.findViewById<View>(R.id.noteShowLayout)!!.setVisibility(View.VISIBLE)
        else view?.findViewById<View>(R.id.noteShowLayout)!!.setVisibility(View.GONE)
    }


    /**
     * Sets a selected tab to color c_DA251C in bold and others to c_666666 in regular weight, and
     * shows the matchTabLine view only on the selected tab. A null tab is ignored.
     */
    private fun setTabLabel(context: Context, text: String, tab: TabLayout.Tab?, isSelected: Boolean) {
        val tabView= R.layout.match_list_tab_item_layout
        if (tab != null) {
            // The custom layout is inflated only when none exists, so repeated calls reuse the
            // same view.
            if (tab.getCustomView() == null) {
                tab.setCustomView(tabView)
            }
            if (tab.getCustomView() != null) {
                val tv =  tab.getCustomView()?.findViewById<TextView>(R.id.matchTabText)
                val mainTextColor1 = ContextCompat.getColor(context, R.color.c_666666)
                val mainTextColor2 =  ContextCompat.getColor(context, R.color.c_DA251C)
                if (isSelected) {
                    tv?.setTextColor(mainTextColor2)
                    tv?.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    tv?.setTextColor(mainTextColor1)
                    tv?.setTypeface(Typeface.DEFAULT)
                }
                tv?.setText(text)
            }
            if (tab.getCustomView() != null) {
                val tabLine = tab.getCustomView()?.findViewById<View>(R.id.matchTabLine)
                if (tabLine!=null){
                    if (isSelected) {
                        tabLine.setVisibility(View.VISIBLE)
                    } else {
                        tabLine.setVisibility(View.GONE)
                    }
                }

            }

        }
    }

    /**
     * Adds one empty tab per page: (0..3).count() is 4.
     */
    private fun addTabs(tabLayout: TabLayout?) {
        if (tabLayout == null) return
        repeat((0..3).count()) {
            tabLayout.addTab(tabLayout.newTab())
        }
    }

    /**
     * The layout supplies matchTopTabLayout, matchTopTabPages and the note, share and badge target
     * views used below.
     */
    override fun getLayoutId(): Int = R.layout.match_list_tab_fragment

    /**
     * Republishes the filter state for the page on screen: instant gets (true, true, true),
     * schedule and result get (true, true, false), and following gets a single false.
     */
    override fun onRefreshStart() {
        if (view?.findViewById<ViewPager>(R.id.matchTopTabPages) == null) return
        val curFragment = pageAdapter?.getItem(view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem)
        if (curFragment is SoccerInstantListFragment) {
            FilterStateEvent.publisher.publish(true, true, true)
        } else if (curFragment is SoccerScheduleListFragment) {
            FilterStateEvent.publisher.publish(true, true, false)
        } else if (curFragment is SoccerResultListFragment) {
            FilterStateEvent.publisher.publish(true, true, false)
        } else if (curFragment is SoccerFollowingListFragment) {
            FilterStateEvent.publisher.publish(false)
        }
    }

    /**
     * If the pager is already on this tab, the selection work is redone here. Unlike the pager
     * listener, this path leaves the note layout and label alone.
     */
    override fun onTabSelected(tab: Int) {
        val pager = view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!
        // A change of page is handled by the pager listener, which does the same work.
        if (pager.currentItem != tab) {
            pager.setCurrentItem(tab)
            return
        }
        currentTab = tab
        selectTab(tab, fromScroll = true)
        // An item that is not an ASoccerListBasketPageFragment ends the method before the filter
        // event and the analytics report.
        val curFragment = pageAdapter?.getItem(tab) as? ASoccerListBasketPageFragment ?: return
        if (curFragment is SoccerInstantListFragment) {
            FilterStateEvent.publisher.publish(true, true, true)
        } else if (curFragment is SoccerScheduleListFragment) {
            FilterStateEvent.publisher.publish(true, true, false)
        } else if (curFragment is SoccerResultListFragment) {
            FilterStateEvent.publisher.publish(true, true, false)
        } else if (curFragment is SoccerFollowingListFragment) {
            FilterStateEvent.publisher.publish(false)
        }
        val map = HashMap<String, String>()
        // Index 3 and any out-of-range value both report the following label.
        map["tab"] = when (tab) {
            0 -> "即时"
            1 -> "赛程"
            2 -> "赛果"
            else -> "关注"
        }
        AnalyticsReporter.instance.reportAnnotatedEvent("meta_soccer_tab_switch", map)
    }

    /**
     * Here and in the next six overrides, nothing happens when the pager is absent or the current
     * page is not an ASoccerListBasketPageFragment.
     */
    override fun onLoadStart() {
        if (view?.findViewById<ViewPager>(R.id.matchTopTabPages) == null) return
        val curFragment = pageAdapter?.getItem(view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem) as? ASoccerListBasketPageFragment
        curFragment?.onRefresh()
    }

    override fun onCancel() {
        if (view?.findViewById<ViewPager>(R.id.matchTopTabPages) == null) return
        val curFragment = pageAdapter?.getItem(view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem) as? ASoccerListBasketPageFragment
        curFragment?.onLoadStart()
    }

    override fun onClose() {
        if (view?.findViewById<ViewPager>(R.id.matchTopTabPages) == null) return
        val curFragment = pageAdapter?.getItem(view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem) as? ASoccerListBasketPageFragment
        curFragment?.onReset()
    }

    /**
     * Hands the current page the TabLayout through onViewBound; the !! throws if the tab layout is
     * missing while the pager exists.
     */
    override fun onFilterReset() {
        if (view?.findViewById<ViewPager>(R.id.matchTopTabPages) == null) return
        (pageAdapter?.getItem(view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem) as? ASoccerListBasketPageFragment)?.onViewBound(view?.findViewById<TabLayout>(R.id.matchTopTabLayout)!!)
    }

    /**
     * The flag goes straight to onExpandChanged. onFilterToggled and onPanelShown below do the
     * same with onVisibleChanged and onEnabledChanged.
     */
    override fun onFilterChanged(enable: Boolean) {
        if (view?.findViewById<ViewPager>(R.id.matchTopTabPages) == null) return
        (pageAdapter?.getItem(view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem) as? ASoccerListBasketPageFragment)?.onExpandChanged(enable)
    }

    override fun onFilterToggled(enable: Boolean) {
        if (view?.findViewById<ViewPager>(R.id.matchTopTabPages) == null) return
        (pageAdapter?.getItem(view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem) as? ASoccerListBasketPageFragment)?.onVisibleChanged(enable)
    }

    override fun onPanelShown(visible: Boolean) {
        if (view?.findViewById<ViewPager>(R.id.matchTopTabPages) == null) return
        (pageAdapter?.getItem(view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem) as? ASoccerListBasketPageFragment)?.onEnabledChanged(visible)
    }

    /**
     * Pending goal pushes are dropped on hide; becoming visible again does not bring them back.
     */
    override fun onStateChanged(isHidden: Boolean) {
        if (isHidden) {
            goalPushHandler.cancelAll()
        }
    }

    /**
     * On every hide or show, redraws the badge from the stored football count. It then passes the
     * fragment's isHidden and currentTab to each of the four pages that implements
     * MatchCommonFullCallback, whether or not it is current.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        focusBadgeView.setBadgeNumber(badgeCounts[0])

        (instantFragment as? MatchCommonFullCallback)?.onStateChanged(isHidden,currentTab)
        (scheduleFragment as? MatchCommonFullCallback)?.onStateChanged(isHidden,currentTab)
        (resultFragment as? MatchCommonFullCallback)?.onStateChanged(isHidden,currentTab)
        (followingFragment as? MatchCommonFullCallback)?.onStateChanged(isHidden,currentTab)

    }

    /**
     * Looked up on each call; null before the view exists.
     */
    override fun getViewPager(): ViewPager? {
        return view?.findViewById<ViewPager>(R.id.matchTopTabPages)
    }

    /**
     * Runs in this order: goal-push callback, tabs, pages and adapter, page listener, tab binding,
     * selection of page 0, bus observers, badge, note label, one-time note hint and click
     * handlers. Page 0 is started and its analytics event is sent directly from here.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {

        SoccerLiveStateManager.getInstanceLazy().addCallback(this, object : SoccerMatchCallbackAdapter() {
            // Tasks are dropped when displayRange is 0 and the parent fragment is not visible,
            // when isUnSafeState is true, or when the context is gone. Otherwise the whole batch
            // is enqueued before anything is shown.
            override fun onGoalPushTasks(tasks: List<SoccerGoalPushTask>) {

                val isVisible = parentFragment?.isVisible == true
                // with display range 0, goal pushes are only shown while the parent page is visible
                val isVisibleOnly = MatchSettingManager.getInstance().getMatchSetting()?.displayRange == 0
                if (isVisibleOnly && isVisible.not()) return
                if (isUnSafeState()) return
                if (context == null) return
                tasks.forEach {
                    goalPushHandler.enqueue(it)
                }
                // Only one task is shown per batch, and only when the queue holds any.
                if (goalPushHandler.hasTasks()) {
                    goalPushHandler.showNextTask()
                }
            }
        })
        addTabs(view?.findViewById<TabLayout>(R.id.matchTopTabLayout))

        // Insertion order fixes page indexes 0 to 3, matching the labels in selectTab and the
        // analytics maps.
        val fragments: MutableList<Fragment> = mutableListOf()


        instantFragment = SoccerInstantListFragment()
        (instantFragment as? ASoccerListBasketPageFragment)?.bindPageParent(this)
        fragments.add(instantFragment!!)

        // Schedule and result pages are bound with an extra string key; instant and following use
        // the one-argument form.
        scheduleFragment = SoccerScheduleListFragment()
        (scheduleFragment as? ASoccerListBasketPageFragment)?.bindPageParent(this,"schedule")
        fragments.add(scheduleFragment!!)

        resultFragment = SoccerResultListFragment()
        (resultFragment as? ASoccerListBasketPageFragment)?.bindPageParent(this,"result")

        fragments.add(resultFragment!!)

        followingFragment = SoccerFollowingListFragment()
         (followingFragment as? ASoccerListBasketPageFragment)?.bindPageParent(this)
        fragments.add(followingFragment!!)

        // The child fragment manager makes the pages children of this fragment.
        pageAdapter = NoDestroyFragmentPageAdapter(getChildFragmentManager(), fragments)
        view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.adapter = pageAdapter!!
        view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            // currentTab is set first because selectTab's callers and updateNoteLabel read it. For
            // example, swiping to position 3 publishes false, shows the note layout and sets the
            // label from displayFollowNote.
            override fun onPageSelected(position: Int) {
                currentTab = position
                selectTab(position, fromScroll = true)
                val curFragment = pageAdapter?.getItem(position)
                if (curFragment is ASoccerListBasketPageFragment) {
                    if (curFragment is SoccerInstantListFragment) {
                        FilterStateEvent.publisher.publish(true, true, true)
                        setNoteShowLayoutVisible(true)
                        updateNoteLabel()
                    } else if (curFragment is SoccerScheduleListFragment) {
                        FilterStateEvent.publisher.publish(true, true, false)
                        setNoteShowLayoutVisible(false)
                    } else if (curFragment is SoccerResultListFragment) {
                        FilterStateEvent.publisher.publish(true, true, false)
                        setNoteShowLayoutVisible(false)
                    } else if (curFragment is SoccerFollowingListFragment) {
                        FilterStateEvent.publisher.publish(false)
                        setNoteShowLayoutVisible(true)
                        updateNoteLabel()
                    }
                } else {
                    return
                }
                val map = HashMap<String, String>()
                map["tab"] = when (position) {
                    0 -> "即时"
                    1 -> "赛程"
                    2 -> "赛果"
                    3 -> "关注"
                    else -> "关注"
                }
                AnalyticsReporter.instance.reportAnnotatedEvent("meta_soccer_tab_switch", map)
            }
        })
        // With autoRefresh false, the TabLayout does not follow later adapter data changes.
        view?.findViewById<TabLayout>(R.id.matchTopTabLayout)!!.setupWithViewPager(view?.findViewById<ViewPager>(R.id.matchTopTabPages), false)
        // A limit of four pages on each side exceeds the three other pages, so every page stays
        // attached.
        view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.offscreenPageLimit = 4
        // The first page's analytics event is reported here with the instant label.
        val defaultType = "即时"
        AnalyticsReporter.instance.reportAnnotatedEvent("meta_soccer_tab_switch", mapOf("tab" to defaultType))
        view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem = 0
        // fromScroll is false because no page has been started yet.
        selectTab(0, fromScroll = false)

        // Observed with this fragment as lifecycle owner, so updates stop when it is destroyed.
        LiveEventBus.get("soccer_focus_change_key", FilterSelection::class.java).observe(this){
            applyFocusCount(it)

       }

        // Any post on this key moves the pager to page 0.
        LiveEventBus.get("soccer_action_focus",Any::class.java).observe(this){
            view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.setCurrentItem(0)
        }

        // Size-10 white text, exact counts and a c_E2282D background, attached to focusTargetView.
        focusBadgeView.apply {
            setBadgeTextSize(10F, true)
            setBadgeTextColor(Color.parseColor("#FFFFFF"))
            setExactMode(true)
            setBadgeBackgroundColor(ColorUtils.getColorInt(R.color.c_E2282D))
            bindTarget(this@MatchListFragment.view?.findViewById<View>(R.id.focusTargetView))
        }

        updateNoteLabel()

        // The follow-note hint is shown on first display only; the shown flag is saved at once, so
        // later visits start with the hint hidden.
        if (NoteSpManager.instance.isFloatNoteShown()){
            view?.findViewById<LinearLayout>(R.id.soccerFollowNoteLayout)!!.setVisibility(View.GONE)
        }else{
            view?.findViewById<LinearLayout>(R.id.soccerFollowNoteLayout)!!.setVisibility(View.VISIBLE)
            NoteSpManager.instance.setFloatNoteShown(true)
        }


        // Hides the hint and posts a screen-capture request on the bus.
        view?.findViewById<View>(R.id.floatShareScreen)!!.setIntervalClickListener {
            view?.findViewById<LinearLayout>(R.id.soccerFollowNoteLayout)!!.setVisibility(View.GONE)
            LiveEventBus.get<Any>("shot_soccer_screen").post(Any())
        }

        view?.findViewById<View>(R.id.noteFloatHide)!!.setIntervalClickListener {
            view?.findViewById<LinearLayout>(R.id.soccerFollowNoteLayout)!!.setVisibility(View.GONE)
        }

        // Tapping the hidden-hint area brings the hint back.
        view?.findViewById<View>(R.id.soccerFollowNoteHideLayout)!!.setIntervalClickListener {
            view?.findViewById<LinearLayout>(R.id.soccerFollowNoteLayout)!!.setVisibility(View.VISIBLE)
        }

        // Works only on tabs 0 and 3; on tabs 1 and 2 the click does nothing. The label is set to
        // the new state before the setting is saved and a change is posted on that tab's bus key.
        view?.findViewById<View>(R.id.floatHideNote)!!.setIntervalClickListener {

            if (currentTab == 0){
                val setting = MatchSettingManager.getInstance().getMatchSetting()
                val isOpen = setting?.displayInstantNote == true
                // Example: displayInstantNote false gives newStatus true, the hide label and true
                // saved.
                val newStatus = !isOpen
                if (newStatus) view?.findViewById<TextView>(R.id.floatNoteDisplayView)!!.setText("隐藏笔记")
                else view?.findViewById<TextView>(R.id.floatNoteDisplayView)!!.setText("显示笔记")

                    setting?.displayInstantNote = newStatus
                    MatchSettingManager.getInstance().saveMatchSetting(setting)
                    LiveEventBus.get<String>("change_soccer_instant_display").post("")

            }

            if (currentTab == 3){

                val setting = MatchSettingManager.getInstance().getMatchSetting()
                val isOpen = setting?.displayFollowNote == true
                val newStatus = !isOpen
                if (newStatus) view?.findViewById<TextView>(R.id.floatNoteDisplayView)!!.setText("隐藏笔记")
                else view?.findViewById<TextView>(R.id.floatNoteDisplayView)!!.setText("显示笔记")


                setting?.displayFollowNote = newStatus
                MatchSettingManager.getInstance().saveMatchSetting(setting)

                LiveEventBus.get<String>("change_soccer_follow_display").post("")
            }
        }
    }

    /**
     * True only when page equals the adapter's item at the pager's current index. Fragment
     * equality is identity. This throws if the view or pager is gone.
     */
    override fun matches(page: Any): Boolean {
        return page == pageAdapter?.getItem(view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.currentItem)
    }

}
