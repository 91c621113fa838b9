/*
 * Hosts a football/basketball switch that shows one of two match-list fragments, and runs the
 * shared top bar above them: filter popup, settings, search, data library, the football
 * display-mode toggle and screenshot sharing. The two child fragments are created once in
 * initAfterCreate; nearly every action then reaches the visible one through currentFragment() and
 * the optional MatchFilterCallback cast. Filter-state events update two flags that decide which
 * rows the filter popup shows. The popup's toggles are stored in preferences under one JSON key
 * per sport and per child page index, and showFloatFilterWin and updateFilterFloatCache must map
 * tab and page index to the same key.
 */
package com.cynoria.modules.match.business.maintab

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SegmentTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.router.JumpMatchModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.data.business.pages.MaterialActivity
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.maintab.common.NoOpTabSelectListener
import com.cynoria.modules.match.business.maintab.common.SoccerDisplayMode
import com.cynoria.modules.match.business.matchcommon.search.MatchSearchActivity
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingActivity
import com.cynoria.modules.platform.share.model.ShareBitmapHolder
import com.cynoria.modules.platform.share.model.ShareHelper2
import com.cynoria.modules.platform.share.view.SoccerFollowSharePop
import com.cynoria.modules.settings.access.ChannelChecker
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MatchMainTabSwitchFragment : BaseEventFragment() {
    /**
     * Set once in initAfterCreate, when the tab data is built, and reused for the life of the
     * view; index 0 of the switch is always this fragment.
     */
    private var soccerFragment: MatchListFragment? = null
    /**
     * Shown at index 1 of the switch; currentFragment() and both filter-cache lookups depend on
     * that order.
     */
    private var basketFragment: MatchListBasketFragment? = null
    /**
     * Last hasPanFilter value from a filter-state event; the popup shows the two ball-filter rows
     * and the strong-team row only while it is true.
     */
    private var ballFilterEnabled = false
    /**
     * Last hasConditionFilter value; it controls the condition-filter row in the popup.
     */
    private var conditionFilterEnabled = false
    private val preferences: PreferencesUtil = MainSpManager.getInstance().getPreferences()

    override fun getLayoutId(): Int {
        return R.layout.match_main_tab_fragment_switch
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        // A null event clears both flags and hides the filter button, because toShow == true fails
        // for null.
        LiveEventBus.get("MATCH_LIST_FILTER_STATE", FilterStateEvent::class.java).observe(this) {
            ballFilterEnabled = it?.hasPanFilter ?: false
            conditionFilterEnabled = it?.hasConditionFilter ?: false

            if (it?.toShow == true) {
                requireView().findViewById<ImageView>(R.id.matchTopFilterBt).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.matchTopFilterBt).visibility =
                    View.GONE
            }
        }
        // The order of these titles must match the order in which the fragments are added below:
        // football first, basketball second.
        val tabSwitch = arrayOf("足球", "篮球")
        val frame = requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame)
        // The fragment list is built in two apply blocks, so the soccer fragment lands at index 0
        // and the basketball fragment at index 1, and both fields are filled as a side effect.
        frame.setTabData(
            tabSwitch,
            activity,
            R.id.topSwitchContainer,
            ArrayList<Fragment>().apply {
                soccerFragment = MatchListFragment()
                add(soccerFragment!!)
            }.apply {
                basketFragment = MatchListBasketFragment()
                add(basketFragment!!)
            })

        // Restores the sport that was last cached. If there is no cache, or the value is anything
        // other than "basketball", the code behaves as for football.
        val cache = preferences.getObjectFromJson("match_page_cache", MatchPageCache::class.java)
        when (cache?.cacheSport) {
            "football" -> {
                // Football publishes all three flags true and selects tab 0. Basketball publishes
                // true, false, false and selects tab 1.
                FilterStateEvent.publish(true, true, true)
                requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab = 0
            }
            "basketball" -> {
                FilterStateEvent.publish(true, false, false)
                requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab = 1
            }
            else -> {
                FilterStateEvent.publish(true, true, true)
                requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab = 0
            }
        }

        // Runs once for the restored tab because the listener is attached only afterwards. It also
        // sends the type-switch analytics event at startup.
        updateDisplaySwitchVisibility(requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab)
        // Runs only for taps on the switch. The visible list is told to refresh before the
        // display-switch button is updated.
        requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).setOnTabSelectListener(object : NoOpTabSelectListener() {
            override fun onTabSelect(index: Int) {
                super.onTabSelect(index)
                // currentTab already holds the new index here, so this picks the fragment that was
                // just selected.
                val curTabs = (currentFragment() as? MatchFilterCallback)
                curTabs?.onRefreshStart()
                updateDisplaySwitchVisibility(index)
            }
        })

        initDisplaySwitch()

        setIntervalClickListener(requireView().findViewById<View>(R.id.matchTopFilterBt)) { showFloatFilterWin() }
        setIntervalClickListener(requireView().findViewById<View>(R.id.matchSettingBt)) {
            // The argument passed to the settings screen follows the sport_id convention: "1" on
            // tab 0 and "2" on any other tab.
            if (requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab == 0) {
                MatchSettingActivity().start(activity, "1")
                AnalyticsReporter.instance.reportAnnotatedEvent("meta_match_setting", mapOf("setting" to "足球设置"))
            } else {
                MatchSettingActivity().start(activity, "2")
                AnalyticsReporter.instance.reportAnnotatedEvent("meta_match_setting", mapOf("setting" to "篮球设置"))
            }
        }
        setIntervalClickListener(requireView().findViewById<View>(R.id.matchSearchBt)) {
            startActivity(Intent(activity, MatchSearchActivity::class.java))
            AnalyticsReporter.instance.reportAnnotatedEvent("meta_match_page_click", mapOf("click_search" to "搜索"))
        }
        setIntervalClickListener(requireView().findViewById<View>(R.id.matchMaterialIcon)) {
            startActivity(Intent(requireActivity(), MaterialActivity::class.java))
            AnalyticsReporter.instance.reportAnnotatedEvent("meta_match_page_click", mapOf("click_material" to "资料库"))
        }

        // sport_id：1 足球，2 篮球；match_tab 为列表内的子页签
        LiveEventBus.get("jump_tab_match", JumpMatchModel::class.java).observeSticky(this) {
            val sw = requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame)
            // Worked example: sport_id "2" with match_tab "3" gives index 1 and
            // basketFragment.onTabSelected(3). A match_tab such as "x" parses to null, so the
            // sub-tab stays as it is. An unknown sport_id falls back to football.
            var index = 0
            when (it.sport_id) {
                "1" -> {
                    index = 0
                    val filter = it.match_tab?.toIntOrNull()
                    if (filter != null) {
                        (soccerFragment as? MatchFilterCallback)?.onTabSelected(filter)
                    }
                }

                "2" -> {
                    index = 1
                    val filter = it.match_tab?.toIntOrNull()
                    if (filter != null) {
                        (basketFragment as? MatchFilterCallback)?.onTabSelected(filter)
                    }

                }
                else -> {
                    index = 0
                    val filter = it.match_tab?.toIntOrNull()
                    if (filter != null) {
                        (soccerFragment as? MatchFilterCallback)?.onTabSelected(filter)
                    }
                }
            }
            // Setting the top tab here does not go through the tab listener, so the target list is
            // refreshed and the display switch visibility updated here when the tab changes.
            val tabChanged = sw.currentTab != index
            sw.setCurrentTab(index)
            if (tabChanged) {
                (currentFragment() as? MatchFilterCallback)?.onRefreshStart()
                updateDisplaySwitchVisibility(index)
            }
        }
        // Any post to this key, whatever its payload, captures the whole match root view and opens
        // the share popup.
        LiveEventBus.get<Any>("shot_soccer_screen").observe(this) {
            shareScreenshot(requireView().findViewById<View>(R.id.matchMainRootView))
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Attaches the status-bar spacer view and picks dark status-bar text when the context reports
     * a light theme; 0.2f is passed as the alpha for that dark-font setting.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.MatchMainTabStatusBarView))
            .keyboardEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f).init()
    }

    override fun getEventPageName(): String = "page_match_tab"
    override fun getEventPageId(): String = "比赛tab"

    /**
     * Both children get the new hidden state, not just the visible one.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (soccerFragment as? MatchFilterCallback)?.onStateChanged(hidden)
        (basketFragment as? MatchFilterCallback)?.onStateChanged(hidden)
    }

    /**
     * Tab 1 maps to basketball. Every other index, including 0, maps to football, and the result
     * is null if that field has not been set yet.
     */
    private fun currentFragment(): Fragment? =
        if (requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab == 1) basketFragment else soccerFragment

    /**
     * The single empty-string emission only seeds the chain. Capture runs on the IO scheduler and
     * the popup opens on the main thread.
     */
    private fun shareScreenshot(view: View) {
        Observable.just("")
            .map {
                val bitmap = ShareHelper2.captureView(view)
                // The bitmap is wrapped because RxJava 2 rejects null values emitted from map, and
                // the capture result is checked for null below.
                return@map Holder<Bitmap>(bitmap)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val bitmap = it.value
                if (bitmap != null) {
                    // The bitmap is handed over through a static holder that SoccerFollowSharePop
                    // reads, so it is set before the popup starts. The empty error consumer means
                    // a failed capture shows nothing.
                    ShareBitmapHolder.bitmap = bitmap
                    SoccerFollowSharePop.start(requireActivity())
                }
            }, {})
    }

    private fun showFloatFilterWin() {
        // A missing start config is treated as allowing every config-gated row in the checks
        // below.
        val service = AppBaseInfoManager.getInstance().getStartConfig()
        val mconfig = service?.matchConfig
        val popupWindow = PopupWindow(context)
        val view = LayoutInflater.from(context).inflate(R.layout.float_filter_win_layout, null)

        // Picks the stored toggles for the visible sport and its page. Worked example: basketball
        // tab with currentPageIndex 2 reads "float_filter_basket_result". A page index of 0, or
        // any other value, or null, reads the "instant" key.
        var cache: FloatFilterCache? = when (requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab) {
            1 -> {
                when (basketFragment?.currentPageIndex) {
                    1 -> {
                        preferences.getObjectFromJson("float_filter_basket_schedule", FloatFilterCache::class.java)
                    }
                    2 -> {
                        preferences.getObjectFromJson("float_filter_basket_result", FloatFilterCache::class.java)
                    }
                    3 -> {
                        preferences.getObjectFromJson("float_filter_basket_follow", FloatFilterCache::class.java)
                    }
                    else -> {
                        preferences.getObjectFromJson("float_filter_basket_instant", FloatFilterCache::class.java)
                    }
                }
            }
            else -> {
                when (soccerFragment?.currentPageIndex) {
                    1 -> {
                        preferences.getObjectFromJson("float_filter_soccer_schedule", FloatFilterCache::class.java)
                    }
                    2 -> {
                        preferences.getObjectFromJson("float_filter_soccer_result", FloatFilterCache::class.java)
                    }
                    3 -> {
                        preferences.getObjectFromJson("float_filter_soccer_follow", FloatFilterCache::class.java)
                    }
                    else -> {
                        preferences.getObjectFromJson("float_filter_soccer_instant", FloatFilterCache::class.java)
                    }
                }
            }
        }
        // When nothing is stored, a fresh FloatFilterCache is used. The click lambdas below
        // capture this same instance and change it in place.
        if (cache == null) {
            cache = FloatFilterCache()
        }
        val information = view.findViewById<ImageView>(R.id.filterInformationIcon)
        // Only a value of 1 shows the selected icon; every other value shows the normal icon.
        information.setImageDrawable(if (cache.cacheInformation == 1) {
            ContextCompat.getDrawable(requireContext(), R.mipmap.more_filter_selected)
        } else {
            ContextCompat.getDrawable(requireContext(), R.mipmap.more_filter_normal)
        })
        val plan = view.findViewById<ImageView>(R.id.filterPlanIcon)
        plan.setImageDrawable(if (cache.cachePlan == 1) {
            ContextCompat.getDrawable(requireContext(), R.mipmap.more_filter_selected)
        } else {
            ContextCompat.getDrawable(requireContext(), R.mipmap.more_filter_normal)
        })
        val strong = view.findViewById<ImageView>(R.id.filterStrongIcon)
        strong.setImageDrawable(if (cache.cacheStrong == 1) {
            ContextCompat.getDrawable(requireContext(), R.mipmap.more_filter_selected)
        } else {
            ContextCompat.getDrawable(requireContext(), R.mipmap.more_filter_normal)
        })
        // Worked example: ballFilterEnabled true, mconfig null and the channel check false give
        // VISIBLE. If the flag is false, the row is hidden whatever the config says.
        view.findViewById<LinearLayout>(R.id.rangFilterLayout).visibility = if (ballFilterEnabled && ((mconfig == null || mconfig.showRangFilter()) && !ChannelChecker.instance.isHuaweiChannel())) View.VISIBLE else View.GONE
        view.findViewById<LinearLayout>(R.id.filterScoreLayout).visibility = if (ballFilterEnabled && ((mconfig == null || mconfig.showBallFilter()) && !ChannelChecker.instance.isHuaweiChannel())) View.VISIBLE else View.GONE
        view.findViewById<LinearLayout>(R.id.windowConditionFilterContainer).visibility = if (conditionFilterEnabled && ((mconfig == null || mconfig.showConditionFilter()) && !ChannelChecker.instance.isHuaweiChannel())) View.VISIBLE else View.GONE
        // Unlike the three rows above, the strong-team row depends only on the ball-filter flag.
        view.findViewById<LinearLayout>(R.id.windowStrongLayout).visibility = if (ballFilterEnabled) View.VISIBLE else View.GONE

        // Each action button calls one MatchFilterCallback method on the visible list, closes the
        // popup and reports the button's label under the event name for the current sport.
        setIntervalClickListener(view.findViewById<LinearLayout>(R.id.filterMatchButton)) {
            (currentFragment() as? MatchFilterCallback)?.onFilterReset()
            popupWindow.dismiss()
            AnalyticsReporter.instance.reportAnnotatedEvent(getFilterAnalyticsEvent(), mapOf("dialog_filter_name" to "赛事筛选"))
        }
        setIntervalClickListener(view.findViewById<LinearLayout>(R.id.filterRangButton)) {
            (currentFragment() as? MatchFilterCallback)?.onLoadStart()
            popupWindow.dismiss()
            AnalyticsReporter.instance.reportAnnotatedEvent(getFilterAnalyticsEvent(), mapOf("dialog_filter_name" to "让球筛选"))
        }
        setIntervalClickListener(view.findViewById<LinearLayout>(R.id.filterScoreButton)) {
            (currentFragment() as? MatchFilterCallback)?.onCancel()
            popupWindow.dismiss()
            AnalyticsReporter.instance.reportAnnotatedEvent(getFilterAnalyticsEvent(), mapOf("dialog_filter_name" to "进球数筛选"))
        }
        setIntervalClickListener(view.findViewById<LinearLayout>(R.id.filterTiaoButton)) {
            (currentFragment() as? MatchFilterCallback)?.onClose()
            popupWindow.dismiss()
            AnalyticsReporter.instance.reportAnnotatedEvent(getFilterAnalyticsEvent(), mapOf("dialog_filter_name" to "条件筛选"))
        }
        setIntervalClickListener(view.findViewById<LinearLayout>(R.id.filterStrongButton)) {
            // Toggles 0 to 1 and any other value to 0. The change is saved before the list is
            // notified, and analytics is sent only when the toggle is switched on.
            cache.cacheStrong = if (cache.cacheStrong == 0) 1 else 0
            // The storage key is chosen again at click time from the current tab and page index,
            // so it matches the key read above only while neither has changed.
            updateFilterFloatCache(cache)
            (currentFragment() as? MatchFilterCallback)?.onFilterChanged(cache.cacheStrong == 1)
            popupWindow.dismiss()
            if (cache.cacheStrong == 1) {
                AnalyticsReporter.instance.reportAnnotatedEvent(getFilterAnalyticsEvent(), mapOf("dialog_filter_name" to "强队落后"))
            }
        }

        setIntervalClickListener(view.findViewById<LinearLayout>(R.id.filterInformationButton)) {
            // Works the same way as the strong-team toggle, but uses cacheInformation and
            // onFilterToggled.
            cache.cacheInformation = if (cache.cacheInformation == 0) 1 else 0
            updateFilterFloatCache(cache)
            (currentFragment() as? MatchFilterCallback)?.onFilterToggled(cache.cacheInformation == 1)
            popupWindow.dismiss()
            if (cache.cacheInformation == 1) {
                AnalyticsReporter.instance.reportAnnotatedEvent(getFilterAnalyticsEvent(), mapOf("dialog_filter_name" to "查看情报"))
            }
        }
        // In restricted mode the plan button is hidden and gets no click listener, so cachePlan
        // can only be changed outside restricted mode.
        if (AppBaseInfoManager.isRestrictedMode()) {
            view.findViewById<LinearLayout>(R.id.filterPlanButton).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.filterPlanButton).visibility = View.VISIBLE
            setIntervalClickListener(view.findViewById<LinearLayout>(R.id.filterPlanButton)) {
                // Works the same way as the other toggles, but uses cachePlan and onPanelShown.
                cache.cachePlan = if (cache.cachePlan == 0) 1 else 0
                updateFilterFloatCache(cache)
                (currentFragment() as? MatchFilterCallback)?.onPanelShown(cache.cachePlan == 1)
                popupWindow.dismiss()
                if (cache.cachePlan == 1) {
                    AnalyticsReporter.instance.reportAnnotatedEvent(getFilterAnalyticsEvent(), mapOf("dialog_filter_name" to "查看方案"))
                }
            }
        }
        popupWindow.contentView = view
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup needs a background for outside touches to close it; the fully transparent
        // colour keeps the inflated layout's own look.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // Because the popup is focusable and outside touches are enabled, a tap outside the popup
        // or the back key closes it.
        popupWindow.isFocusable = true
        // The popup is anchored to the filter button with an end gravity and shifted 145dp left
        // and 10dp up, both converted to pixels.
        popupWindow.showAsDropDown(requireView().findViewById<View>(R.id.matchTopFilterBt), -DpiUtil.dp2px(145f), -DpiUtil.dp2px(10f), Gravity.END)

    }

    /**
     * Tab 0 reports under the football event name and any other tab under the basketball one.
     */
    private fun getFilterAnalyticsEvent(): String = if (requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab == 0) {
        "meta_soccer_dialog_filter"
    } else {
        "meta_basketball_dialog_filter"
    }

    // 足球列表显示模式切换按钮
    private fun initDisplaySwitch() {
        // In restricted mode, or when the channel check passes, the button is hidden and no
        // listener is attached. updateDisplaySwitchVisibility repeats this check so the button
        // stays hidden after later tab changes.
        if (AppBaseInfoManager.isRestrictedMode() || ChannelChecker.instance.isHuaweiChannel()) {
            requireView().findViewById<ImageView>(R.id.soccerDisplaySwitch).visibility = View.GONE
            return
        }
        val mode = MainSpManager.getInstance().getPreferences().getNormalType("soccer_list_display_mode", String::class.java, SoccerDisplayMode.MODE_DEFAULT.value)
        // The icon shows the mode that a tap will switch to: the stored default mode shows the
        // odds icon.
        requireView().findViewById<ImageView>(R.id.soccerDisplaySwitch).setImageResource(if (mode == SoccerDisplayMode.MODE_DEFAULT.value) R.mipmap.icon_soccer_display_odd else R.mipmap.icon_soccer_display_normal)
        setIntervalClickListener(requireView().findViewById<View>(R.id.soccerDisplaySwitch)) {
            // 切换模式
            val preMode = MainSpManager.getInstance().getPreferences().getNormalType("soccer_list_display_mode", String::class.java, SoccerDisplayMode.MODE_DEFAULT.value)
            val soccerMode: String
            // Any stored value other than the default switches to the default mode; only the
            // default switches to odds mode.
            if (preMode == (SoccerDisplayMode.MODE_DEFAULT.value)) {
                requireView().findViewById<ImageView>(R.id.soccerDisplaySwitch).setImageResource(R.mipmap.icon_soccer_display_normal)
                soccerMode = SoccerDisplayMode.MODE_ODDS.value
            } else {
                requireView().findViewById<ImageView>(R.id.soccerDisplaySwitch).setImageResource(R.mipmap.icon_soccer_display_odd)
                soccerMode = SoccerDisplayMode.MODE_DEFAULT.value
            }
            MainSpManager.getInstance().getPreferences().saveParam("soccer_list_display_mode", soccerMode)
            // The empty payload carries no information, so listeners have to read the mode back
            // from the saved preference.
            LiveEventBus.get<String>("change_soccer_list_display").post("")
        }
    }

    /**
     * The switch applies only to the football list: it is visible on tab 0 and hidden on any other
     * index.
     */
    private fun updateDisplaySwitchVisibility(index: Int) {
        if (AppBaseInfoManager.isRestrictedMode() || ChannelChecker.instance.isHuaweiChannel()) {
            requireView().findViewById<ImageView>(R.id.soccerDisplaySwitch).visibility = View.GONE
            return
        }
        if (index == 0) {
            requireView().findViewById<ImageView>(R.id.soccerDisplaySwitch).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.soccerDisplaySwitch).visibility = View.GONE
        }
        // Sent on every call, which includes the initial tab, taps on the switch and jump events
        // that change the tab.
        AnalyticsReporter.instance.reportAnnotatedEvent("meta_match_type_switch", mapOf("type" to if (index == 0) "足球" else "篮球"))
    }

    /**
     * The tab and page-index to key mapping here must match the one in showFloatFilterWin, or
     * saved toggles would not be found when the popup is next opened.
     */
    private fun updateFilterFloatCache(cache: FloatFilterCache) {
        if (requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab == 1) {
            when (basketFragment?.currentPageIndex) {
                1 -> {
                    preferences.saveObjectAsJson("float_filter_basket_schedule", cache)
                }
                2 -> {
                    preferences.saveObjectAsJson("float_filter_basket_result", cache)
                }
                3 -> {
                    preferences.saveObjectAsJson("float_filter_basket_follow", cache)
                }
                else -> {
                    preferences.saveObjectAsJson("float_filter_basket_instant", cache)
                }
            }
        } else {
            when (soccerFragment?.currentPageIndex) {
                1 -> {
                    preferences.saveObjectAsJson("float_filter_soccer_schedule", cache)
                }
                2 -> {
                    preferences.saveObjectAsJson("float_filter_soccer_result", cache)
                }
                3 -> {
                    preferences.saveObjectAsJson("float_filter_soccer_follow", cache)
                }
                else -> {
                    preferences.saveObjectAsJson("float_filter_soccer_instant", cache)
                }
            }
        }
    }

}
