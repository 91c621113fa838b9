/*
 * Shows the settings screen as a RecyclerView of rows, picking the row set by login state and
 * keeping it and the logout button in step with later login changes. The fragment's adapter takes
 * a fully rebuilt list on each change. cacheItem points at the clear-cache row of the latest
 * build, so a finished cache clear updates the row on screen. The logout button opens a
 * confirmation dialog before ending the session. The cache-clearing subscription is kept in
 * disposable so onDestroy can cancel it.
 */
package com.cynoria.modules.mine.business.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.common.util.CacheUtils
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.home.business.maintab.fourteen.vhs.EmptyHolderPresenter
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.mine.business.maintab.funclist.MineMainTabFuncPresenter
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingPushActivity
import com.cynoria.modules.mine.business.setting.userinfo.MineVoidAccountActivity
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.txlive.TXLiveManager
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams
import com.tencent.smtt.sdk.QbSdk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MineSettingMainFragment : BaseEventFragment(){

    /**
     * Holds only the latest cache-clearing subscription. Each clear overwrites it, so onDestroy
     * disposes just that one.
     */
    private var disposable : Disposable ?= null

    /**
     * Uses requireView(), so it may run only while the view exists. The login observer checks
     * isViewUncreated() before calling it.
     */
    private fun updateLogoutVisibility(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.settingLogout).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * One adapter for the fragment's lifetime. updateItemsForLogin swaps in a whole new list
     * rather than editing rows.
     */
    private val adapter = CommonSelfRefreshAdapter()
    /**
     * Overwritten by every createClearCacheItem call, so it always refers to the clear-cache row
     * of the most recently built list.
     */
    private var cacheItem : MineMainTabFuncPresenter ?= null

    override fun getLayoutId(): Int {
        return R.layout.mine_user_setting_main
    }

    /**
     * The order matters. The RecyclerView is wired first, then the observer is bound, then the
     * logout button is set from the current state. The list is filled last.
     */
    override fun initAfterCreate(contentView: View, instanceState: Bundle?) {
        initImmersionBar()
        val context = contentView.context
        requireView().findViewById<ArenaRecyclerView>(R.id.settingMainRv).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<ArenaRecyclerView>(R.id.settingMainRv).adapter = this.adapter
        val recyclerView =requireView().findViewById<RecyclerView>(R.id.settingMainRv)
        recyclerView.clearAllDecoration()
        // Existing decorations are cleared before this one is added. Without that, running setup
        // again would stack the 1dp c_F5F5F5 gaps.
        recyclerView.addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(1f),false, ContextCompat.getColor(context,R.color.c_F5F5F5),DpiUtil.dp2px(16f),DpiUtil.dp2px(16f),true))

        // Bound with this fragment as owner. Each login change rebuilds the list and toggles the
        // logout button. It returns early when the view is gone, because both helpers need it.
        UserLoginManager.getInstance().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLoggedIn: Boolean) {
                if (isViewUncreated()) {
                    return
                }
                updateItemsForLogin(isLoggedIn)
                updateLogoutVisibility(isLoggedIn)
            }
        })

        // The current state is applied once directly, so the screen is right before any change is
        // reported.
        val isLoggedIn = UserLoginManager.getInstance().isLoggedIn()
        updateLogoutVisibility(isLoggedIn)

        // Opens a confirmation dialog. Only the positive button calls logout(). The negative
        // button has a null listener and just dismisses the dialog.
        requireView().findViewById<View>(R.id.settingLogout).setIntervalClickListener {
            val b = com.mylhyl.circledialog.CircleDialog.Builder()
            b.setWidth(0.7f)
            b.setTitle("提醒")
            b.configText { params: TextParams ->
                params.text = "确定要退出吗"
                params.textSize = 14
                params.textColor = Color.parseColor("#FF333333")
            }
            b.setNegative("取消", null)
            b.configNegative { params: ButtonParams ->
                params.textColor = Color.parseColor("#ff2f86f6")
            }
            b.configPositive { params: ButtonParams ->
                params.textColor = Color.parseColor("#ff2f86f6")
            }
            b.setPositive("确定") {
                logout() }
            b.show(childFragmentManager)
        }

        requireView().findViewById<View>(R.id.settingBack).setIntervalClickListener {
            activity?.finish()
        }

        // Fills the list for the state read above. Both possible lists start and end with a 4dp
        // c_EEEEEE spacer.
        updateItemsForLogin(isLoggedIn)
    }

    /**
     * Clears the X5 WebView cache on the calling thread. Glide's disk cache, Fresco's disk caches
     * and the app cache are cleared in map on the io thread, since Glide's clearDiskCache must not
     * run on the main thread. On success the row shows "0KB". On error only the loading dialog is
     * dismissed, and the row keeps its old size.
     */
    private fun clearCache() {
        showLoadingFloatDialog()
        QbSdk.clearAllWebViewCache(context, false)
        disposable = Observable.just("").map {
            com.bumptech.glide.Glide.get(requireContext()).clearDiskCache()
            ImagePipelineFactory.getInstance().imagePipeline.clearDiskCaches()
            CacheUtils.clearAppCache(context)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            cacheItem?.itemData = "0KB"
            cacheItem?.refreshSelf()
            dismissLoadingFloatDialog()
        },{
            dismissLoadingFloatDialog()
        })
    }

    /**
     * The size is computed once, when the list is built, from the global context. Any exception
     * falls back to "0M". The row's click starts clearCache(), and the new row becomes cacheItem.
     */
    private fun createClearCacheItem(): MineMainTabFuncPresenter {
        var currentCache : String ?= "0M"
        try {
            currentCache = CacheUtils.getTotalCacheSize(ApplicationUtil.getGlobalContext())
        }catch (exception : Exception) {
            currentCache = "0M"
        }
        return MineMainTabFuncPresenter(
            "清除缓存",
            R.mipmap.setting_clear_cache,
            currentCache
        ) { _, _ ->
            clearCache()
        }.also { item -> this.cacheItem = item }
    }

    /**
     * Needs no login. Routes the about URL through SchemeRouter using the click's context.
     */
    private fun createAboutAppItem(): MineMainTabFuncPresenter {
        return MineMainTabFuncPresenter(
            "关于云帆",
            R.mipmap.setting_about_yxty,
            null
        ) { context, _ ->
            SchemeRouter.route(context, AppBaseInfoManager.aLiYunAboutOurUrl)
        }
    }

    /**
     * Starts MineVoidAccountActivity only when requireLogin() returns false. Otherwise the click
     * does nothing more here.
     */
    private fun createAccountCancelItem(): MineMainTabFuncPresenter {
        return MineMainTabFuncPresenter(
            "注销账号",
            R.mipmap.setting_account_cancel,
            null
        ) { _, _ ->
            if (!UserLoginManager.getInstance().requireLogin()) {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                         MineVoidAccountActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Same guard as the account row. The real-name URL is routed only when requireLogin() returns
     * false.
     */
    private fun createAuthItem(): MineMainTabFuncPresenter {
        return MineMainTabFuncPresenter(
            "实名认证",
            R.mipmap.setting_user_auth,
            null
        ) { context, _ ->
            if (!UserLoginManager.getInstance().requireLogin()) {
                SchemeRouter.route(context, AppBaseInfoManager.aLiYunGuiUrl)
            }
        }
    }

    /**
     * Opens push settings only when requireLogin() returns false.
     */
    private fun createPushItem(): MineMainTabFuncPresenter {
        return MineMainTabFuncPresenter(
            "推送设置",
            R.mipmap.setting_push,
            null
        ) { context, _ ->
            if (!UserLoginManager.getInstance().requireLogin()) {
                MineSettingPushActivity.start(context)
            }
        }
    }

    /**
     * Uses the fragment's requireContext() rather than the click's context, unlike the other
     * routing rows.
     */
    private fun createPrivacyItem(): MineMainTabFuncPresenter {
        return MineMainTabFuncPresenter(
            "隐私政策",
            R.mipmap.setting_privacy,
            null
        ) { _, _ ->
            SchemeRouter.route(requireContext(), AppBaseInfoManager.aLiYunPrivacyUrl)
        }
    }

    private fun createUserProtocolItem(): MineMainTabFuncPresenter {
        return MineMainTabFuncPresenter(
            "用户协议",
            R.mipmap.setting_user_agreement,
            null
        ) { context, _ ->
            SchemeRouter.route(context, AppBaseInfoManager.aLiYunUserAgreementUrl)
        }
    }

    /**
     * The two lists differ only in the account-cancel row. Building either one recreates every
     * row, which also re-reads the cache size.
     */
    private fun updateItemsForLogin(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            adapter.setDataList(buildLoggedInItems())
        } else {
            adapter.setDataList(buildLoggedOutItems())
        }
    }

    /**
     * Holds a spacer, six rows, then another spacer, with no account-cancel row.
     */
    private fun buildLoggedOutItems(): List<Any> {
       return arrayListOf<Any>().apply {
                    add(
                        EmptyHolderPresenter(
                            DpiUtil.dp2px(4f),
                            ColorUtils.getColorInt(
                                R.color.c_EEEEEE
                            )
                        )
                    )
                    add(createAuthItem())
                    add(createPushItem())
                    add(createClearCacheItem())
                    add(createAboutAppItem())
                    add(createPrivacyItem())
                    add(createUserProtocolItem())
                    //分隔条
                    add(
                        EmptyHolderPresenter(
                            DpiUtil.dp2px(4f),
                            ColorUtils.getColorInt(
                                R.color.c_EEEEEE
                            )
                        )
                    )
                }
    }


    /**
     * Holds the same spacer, six rows and spacer as the logged-out list, then the account-cancel
     * row after the bottom spacer.
     */
    private fun buildLoggedInItems(): List<Any> {
       return arrayListOf<Any>().apply {
                    add(
                        EmptyHolderPresenter(
                            DpiUtil.dp2px(4f),
                            ColorUtils.getColorInt(
                                R.color.c_EEEEEE
                            )
                        )
                    )
                    add(createAuthItem()) //实名认证
                    add(createPushItem()) //推送设置
                    add(createClearCacheItem())
                    add(createAboutAppItem())
                    add(createPrivacyItem())
                    add(createUserProtocolItem())
                    //分隔条
                    add(
                        EmptyHolderPresenter(
                            DpiUtil.dp2px(4f),
                            ColorUtils.getColorInt(
                                R.color.c_EEEEEE
                            )
                        )
                    )
                    // Comes last, below the divider, and only in the logged-in list.
                    add(createAccountCancelItem())
                }
    }

    /**
     * Shows the toast, forces the logout, stops live pushing, then closes the hosting activity.
     * activity?. skips the finish when the fragment is detached.
     */
    private fun logout() {
        ArenaToast.toast("退出登录")
        UserLoginManager.getInstance().forceLogout()
        TXLiveManager.getInstanceLazy().stopPush()
        activity?.finish()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Pushes toplayoutFrame below the status bar and makes the status bar white. Whether the font
     * is dark follows requireContext().isLight(). view?. tolerates a missing view, but this runs
     * from initAfterCreate, where the view exists.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.toplayoutFrame))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Disposing the subscription keeps its callbacks, which touch cacheItem and the loading
     * dialog, from running after destruction. This runs after super.onDestroy().
     */
    override fun onDestroy() {
        super.onDestroy()
        DisposableHelper.dispose(disposable)
    }

    /**
     * Fixed page name handed to BaseEventFragment for event reporting.
     */
    override fun getEventPageName(): String {
        return "page_setting"
    }

    /**
     * Fixed page id for the same event reporting as the page name.
     */
    override fun getEventPageId(): String {
        return "page_设置"
    }
}
