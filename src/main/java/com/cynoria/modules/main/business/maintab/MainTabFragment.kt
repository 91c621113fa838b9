/*
 * Builds the main screen's bottom tab bar from a start configuration and swaps each tab's child
 * fragment into a shared container. A cached configuration is applied at once and then refreshed
 * from the network for later launches; with no cache, the tabs wait for the network response. Tabs
 * are stored in a map under internal keys, and every selection, whether by click, default or the
 * public select methods, goes through switchTab. The fragment also fetches an open-screen image in
 * the background, caches it and preloads it, records the bottom line's screen position in
 * Settings2.state, and shows or hides the group record popup when the helper reports.
 */
package com.cynoria.modules.main.business.maintab

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.fragment.FragmentUtil
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.TabTracker
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.settings.Settings2
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.business.maintab.contract.MainTabHost
import com.cynoria.modules.main.business.maintab.tabs.BaseMainTab
import com.cynoria.modules.main.business.maintab.tabs.DiscoveryMainTab
import com.cynoria.modules.main.business.maintab.tabs.FindMainTab
import com.cynoria.modules.main.business.maintab.tabs.MatchMainTab
import com.cynoria.modules.main.business.maintab.tabs.MaterialMainTab
import com.cynoria.modules.main.business.maintab.tabs.MineMainTab
import com.cynoria.modules.main.business.maintab.tabs.ShopMainTab
import com.cynoria.modules.main.business.start.model.OpenScreenImageResponse
import com.cynoria.modules.main.business.start.model.OpenScreenRequest
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.ChannelConfigRequest
import com.cynoria.modules.main.service.model.MainTabSub
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.modules.match.business.group.contract.GroupViewRecordListener
import com.cynoria.modules.match.business.group.model.GroupViewRecordResponse
import com.cynoria.modules.match.business.group.view.GroupRecordPopup
import com.cynoria.modules.match.business.group.view.GroupViewRecordHelper
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.ishumei.smantifraud.SmAntiFraud
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class MainTabFragment : BaseFragment(), MainTabHost, GroupViewRecordListener {

    /**
     * Keys are the internal names found, info, match, shop, mine and material, not the tab values
     * from the configuration; add*Tab writes them and applyTabConfig and the select methods read
     * them.
     */
    private val tabs = hashMapOf<String, BaseMainTab>()
    /**
     * Stays null until the first successful switchTab; it is used to hide the previous fragment
     * and to ignore a repeated selection.
     */
    private var currentTab: BaseMainTab? = null

    /**
     * Created lazily the first time a record is reported and then reused, so show and dismiss
     * always act on the same instance.
     */
    private var groupRecordPopup: GroupRecordPopup? = null

    //广告弹窗的请求
    private lateinit var mAdDisposable: Disposable


    override fun getLayoutId(): Int {
        return R.layout.main_act_total_tabs
    }

    /**
     * Order matters: loadStartConfig may already select a tab from cache, which tracks that tab's
     * name before the fixed label below is tracked.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        loadStartConfig()
        TabTracker.trackTabClick("首页")
        GroupViewRecordHelper.instance.setViewRecordListener(this)
        loadOpenScreenImage()
        postBottomLineOffset()
    }

    /**
     * Disposing the request stops the image callback from touching this fragment after
     * destruction, and the popup is dismissed so it does not outlive the screen.
     */
    override fun onDestroy() {
        DisposableHelper.instance.dispose(mAdDisposable)
        groupRecordPopup?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        onResumeHook()
        // The device id is fetched only while the stored value is empty, so later resumes reuse
        // it.
        if (DeviceInfoState.DEVICE_SMID.isEmpty()) {
            DeviceInfoState.DEVICE_SMID = SmAntiFraud.getDeviceId()
        }
        GroupViewRecordHelper.instance.probeShowRecord()
    }

    private fun postBottomLineOffset() {
        // post defers the read until the view has been laid out; before layout the screen location
        // and height would not be measured yet.
        requireView().findViewById<View>(R.id.mainBottomLine).post {
            val location = intArrayOf(0, 0)
            requireView().findViewById<View>(R.id.mainBottomLine).getLocationOnScreen(location)
            // Stores the screen y of the line's bottom edge, e.g. a top at 1800 px plus a height
            // of 2 px gives 1802.
            Settings2.state = location[1] + requireView().findViewById<View>(R.id.mainBottomLine).height
        }
    }

    private fun loadStartConfig() {
        // With a cache the network result is only saved for a later launch, because applyConfig is
        // false; without it the tabs are built when the response arrives.
        val config = AppBaseInfoManager.instance.getStartConfig()
        if (config != null) {
            applyTabConfig(config)
            requestStartConfig(false)
        } else {
            requestStartConfig(true)
        }
    }

    private fun requestStartConfig(applyConfig: Boolean) {
        NetworkClient.getInstance().request(
            ChannelConfigRequest(null, null),
            StartConfigCallback(applyConfig, this)
        )
    }

    @SuppressLint("CheckResult")
    private fun loadOpenScreenImage() {
        // the image is wrapped in a Holder because the stream cannot carry null
        mAdDisposable = Observable.just("")
            .map {
                val response = NetworkClient.getInstance().fetch(OpenScreenRequest(), OpenScreenImageResponse::class.java)
                // Holder carries null when the fetch returns nothing or isSucceed is false.
                Holder(if (response != null && response.isSucceed) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val image = it.value
                // A missing image clears the saved entry, so a stale image is not kept for a later
                // start.
                if (image == null) {
                    MainSpManager.spManager.sp.remove("open_screen_image")
                } else {
                    // The save time is stamped before storing, so the stored JSON records when the
                    // image was cached.
                    image.saveTime = Calendar.getInstance().timeInMillis
                    MainSpManager.spManager.sp
                        .saveObjectAsJson("open_screen_image", image)
                    // submit with the screen size downloads the image into Glide's cache without a
                    // target view, so it can be shown quickly later.
                    Glide.with(this@MainTabFragment).load(image.imgUrl?.url)
                        .submit(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                }
            }
    }

    private fun applyTabConfig(config: StartConfigResp?) {
        // The default key stays match unless the configured default names a listed tab; if no
        // match tab is in the list, tabs has no match entry and switchTab leaves nothing selected.
        var defSeleted = "match"
        val tabConfig = config?.tab_info
        tabConfig?.apply {
            val def = this.tab
            val list = this.list
            list?.forEach {
                // Configuration values map to different internal keys, e.g. a default of explode
                // selects the found tab and my selects mine. Unknown values are skipped, and a
                // repeated value replaces the map entry and click listener for the same frame.
                when (it.tab) {
                    "explode" -> {
                        addFoundTab(it)
                        if (def == it.tab) defSeleted = "found"
                    }
                    "article" -> {
                        addInfoTab(it)
                        if (def == it.tab) defSeleted = "info"
                    }
                    "match" -> {
                        addMatchTab(it)
                        if (def == it.tab) defSeleted = "match"
                    }
                    "shop" -> {
                        addShopTab(it)
                        if (def == it.tab) defSeleted = "shop"
                    }
                    "my" -> {
                        addMineTab(it)
                        if (def == it.tab) defSeleted = "mine"
                    }
                    "data" -> {
                        addMaterialTab(it)
                        if (def == it.tab) defSeleted = "material"
                    }
                }
            }
        }
        switchTab(tabs[defSeleted])
    }

    private fun switchTab(tabItem: BaseMainTab?) {
        // A null tab covers a default key that was never added; selecting the current tab again
        // does nothing and is not tracked.
        if (tabItem == null) return
        if (currentTab == tabItem) return
        currentTab?.run {
            setSelected(false)
            // The outgoing fragment is hidden rather than removed, so its state is kept when the
            // user returns to it.
            FragmentUtil.addAndHideFragment(childFragmentManager, getFragment(childFragmentManager), R.id.mainActTabContainer, getContainerTag())
        }
        tabItem.setSelected(true)
        // addOrShowFragment adds the fragment on first use and only shows it afterwards; the tag
        // keeps each tab's fragment distinct in the child manager.
        FragmentUtil.addOrShowFragment(childFragmentManager, tabItem.getFragment(childFragmentManager), R.id.mainActTabContainer, tabItem.getContainerTag())
        currentTab = tabItem
        TabTracker.trackTabClick(tabItem.getTabName())
    }

    private fun addFoundTab(model: MainTabSub) {
        // Each frame is made visible only when its tab is configured, so tabs missing from the
        // list stay in the layout with their default visibility.
        requireView().findViewById<LinearLayout>(R.id.mainTabDataFrame).setVisibility(View.VISIBLE)
        val tabFrame = requireView().findViewById<View>(R.id.mainTabDataFrame)
        val dataTable = FindMainTab(this, tabFrame, model)
        tabs["found"] = dataTable
        // setIntervalClickListener is used instead of a plain listener, so clicks go through the
        // interval-limited wrapper before switching.
        tabFrame.setIntervalClickListener {
            switchTab(dataTable)
        }
    }

    private fun addInfoTab(model: MainTabSub) {
        requireView().findViewById<LinearLayout>(R.id.mainTabDiscoveryFrame).setVisibility(View.VISIBLE)
        val tabFrame = requireView().findViewById<View>(R.id.mainTabDiscoveryFrame)
        val foundTab = DiscoveryMainTab(this, tabFrame, model)
        tabs["info"] = foundTab
        tabFrame.setIntervalClickListener {
            switchTab(foundTab)
        }
    }

    private fun addMatchTab(model: MainTabSub) {
        requireView().findViewById<LinearLayout>(R.id.mainTabMatchFrame).setVisibility(View.VISIBLE)
        val tabFrame = requireView().findViewById<View>(R.id.mainTabMatchFrame)
        val matchTab = MatchMainTab(this, tabFrame, model)
        tabs["match"] = matchTab
        tabFrame.setIntervalClickListener {
            switchTab(matchTab)
        }

    }

    private fun addShopTab(model: MainTabSub) {
        requireView().findViewById<LinearLayout>(R.id.mainTabShopFrame).setVisibility(View.VISIBLE)
        val tabFrame = requireView().findViewById<View>(R.id.mainTabShopFrame)
        val shopTab = ShopMainTab(this, tabFrame, model)
        tabs["shop"] = shopTab
        tabFrame.setIntervalClickListener {
            switchTab(shopTab)
        }
    }

    private fun addMaterialTab(model: MainTabSub) {
        requireView().findViewById<LinearLayout>(R.id.mainTabMaterialFrame).setVisibility(View.VISIBLE)
        val tabFrame = requireView().findViewById<View>(R.id.mainTabMaterialFrame)
        val materialTab = MaterialMainTab(this, tabFrame, model)
        tabs["material"] = materialTab
        tabFrame.setIntervalClickListener {
            switchTab(materialTab)
        }
    }

    private fun addMineTab(model: MainTabSub) {
        // The mine tab uses a RelativeLayout frame with an _rl id, unlike the LinearLayout frames
        // of the other tabs.
        requireView().findViewById<RelativeLayout>(R.id.mainTabMineFrame_rl).setVisibility(View.VISIBLE)
        val tabFrame = requireView().findViewById<View>(R.id.mainTabMineFrame_rl)
        val mineTab = MineMainTab(this, tabFrame, model)
        tabs["mine"] = mineTab
        tabFrame.setIntervalClickListener {
            switchTab(mineTab)
        }
    }

    /**
     * The popup is built even when the state check fails, so a later call can show it; dismiss is
     * only attempted in a safe state, and while the popup is still null it does nothing.
     */
    override fun onViewRecordLoaded(response: GroupViewRecordResponse?) {
        if (GroupViewRecordHelper.instance.isHasShowRecord()) {
            if (groupRecordPopup == null) {
                groupRecordPopup = GroupRecordPopup(requireActivity())
                if (isSafeState()) {
                    groupRecordPopup?.showAtSavedLocation(requireView().findViewById(R.id.mainTabRoot))
                }
            } else {
                if (isSafeState()) {
                    groupRecordPopup?.showAtSavedLocation(requireView().findViewById(R.id.mainTabRoot))
                }
            }
        } else {
            if (isSafeState()) {
                groupRecordPopup?.dismiss()
            }
        }
    }

    /**
     * These public selectors do nothing when the tab was not in the configuration, so callers need
     * not check first.
     */
    fun selectFoundTab() {
        tabs["found"]?.also { switchTab(it) }
    }

    fun selectInfoTab() {
        tabs["info"]?.also { switchTab(it) }
    }

    fun selectMatchTab() {
        tabs["match"]?.also { switchTab(it) }
    }

    fun selectShopTab() {
        tabs["shop"]?.also { switchTab(it) }
    }

    private fun onResumeHook() {

    }

    private class StartConfigCallback(
        private val applyConfig: Boolean,
        fragment: MainTabFragment
    ) : BusinessResponseCallback<StartConfigResp>() {

        /**
         * Keeping the fragment lets the callback build tabs or show the error screen on the same
         * instance that made the request.
         */
        private val fragment: MainTabFragment = fragment

        override fun onSuccess(resp: StartConfigResp?) {
            // A null response is ignored. With no cache, a failed request shows the error state
            // instead of the tabs.
            if (resp != null) {
                // The view check skips applying when the response arrives after the fragment's
                // view is gone, but the response is still saved below for the next start.
                if (applyConfig && fragment.view != null) {
                    fragment.applyTabConfig(resp)
                }
                // Saving here feeds the cached branch of loadStartConfig on the next start.
                AppBaseInfoManager.instance.saveStartConfig(resp)
            }
        }

        override fun onError(exception: Exception?, requestException: BusinessRequestException?) {
            // With a cached configuration already applied, errors are ignored and the cached tabs
            // stay in place.
            if (applyConfig && fragment.view != null) {
                fragment.showError()
            }
        }
    }
}
