/*
 * Shows one article's detail page and drives its paid-view flow through ArticlePresenter, which
 * loads data and calls back into the ArticleDetailView methods here. Loaded content goes into a
 * GroupAdapter that shows a content child and then a related-list footer child. A bottom pay bar
 * is set up from canView and priceType, with coupon choice and a confirm dialog that ends in
 * mPresenter.follow. selectedCouponModel, detailInfo and isWxPaySuccess are shared by the pay,
 * coupon, share and lifecycle methods. A WeChat pay result arriving over LiveEventBus re-submits
 * the purchase on the next onResume.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.groupadapter.ChildAdapter
import com.cynoria.core.view.rv.groupadapter.GroupAdapter
import com.cynoria.matesport.wxhelper.WxApiHelper
import com.cynoria.modules.R
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.article.action.ShareHelper
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem
import com.cynoria.modules.businesscommon.article.view.ArticleRewardCallback
import com.cynoria.modules.businesscommon.article.view.ArticleRewardDialog
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.home.business.maintab.model.CouponModel
import com.cynoria.modules.home.business.maintab.model.LiaoMatchBaseInfo
import com.cynoria.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.cynoria.modules.home.business.maintab.tabv.view.VCouponDialog
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.match.navigation.MatchNavigator
import com.cynoria.modules.mine.business.login.extra.UserExtraInfoManager
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.model.GroupArticleMessageRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.v_article_detail_fragment_layout.*
import java.util.Calendar
import java.util.Collections

/**
 * Implements ArticleDetailView so ArticlePresenter can push results back; every callback writes to
 * views found through the synthetic layout accessors.
 */
class VArticleDetailFragment : BaseEventFragment(), ArticleDetailView {

    /**
     * Sent to the presenter and the share request, and also stored in WxApiHelper.lastLoginCode so
     * a later WeChat pay result can be matched to this article.
     */
    @BindIntentParam(key = "article_id")
    private var articleId: String? = null

    @BindIntentParam(key = "source_id")
    private var sourceId: String? = null

    @BindIntentParam(key = "source")
    private var source: String? = null

    /**
     * Copied from detail.price when the pay bar is set up; the recharge dialog sets it to 0 if it
     * is still null.
     */
    private var price: Int? = null

    private lateinit var mPresenter: ArticlePresenter

    /**
     * One-shot guard: showArticleInfo runs again on every reload, but the follow callback is bound
     * only the first time a detail arrives.
     */
    private var isFollowed: Boolean = false

    private lateinit var mShareHelper: ShareHelper

    /**
     * Set by onWxPayResult and read in onResume to re-submit the purchase; onStop clears it, so a
     * result acts only on the resume that follows it.
     */
    private var isWxPaySuccess: Boolean = false

    /**
     * Null means full price; otherwise its id goes to mPresenter.follow and its priceDesc and
     * discountDesc replace the price labels.
     */
    private var selectedCouponModel: CouponModel? = null

    private var detailInfo: VArticleDetailBaseInfo? = null

    /**
     * Holds the last group-share request so a new tap or onDestroy can dispose it.
     */
    private var shareDisposable: Disposable? = null

    /**
     * Child adapters are added content first, footer second in initAfterCreate, which puts the
     * related list below the article.
     */
    private var groupAdapter = GroupAdapter()

    private var contentAdapter = ChildAdapter()

    private var footerAdapter = ChildAdapter()

    override fun getLayoutId() = R.layout.v_article_detail_fragment_layout

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Uses the layout's status bar view as the padding placeholder and switches to dark status
        // bar text when the context reports a light theme.
        ImmersionBar.with(this)
            .statusBarView(vArticleDetailStatusBar)
            .transparentStatusBar()
            .statusBarDarkFont(requireContext().isLight(), 0.2F)
            .init()
    }

    /**
     * Checks run in a fixed order: an error list wins outright, then the article content is shown,
     * then the pay bar is set up only when a detail is present.
     */
    @SuppressLint("SetTextI18n")
    override fun showArticleInfo(
        errList: List<Any>?,
        articleList: List<Any>?,
        detail: VArticleDetailBaseInfo?,
        couponList: List<CouponModel>?
    ) {
        // Both loading styles are dismissed because the first load uses the full loading view
        // while later reloads use the floating dialog.
        dismissLoading()
        dismissLoadingFloatDialog()
        /*
        空态页
         */
        if (!errList.isNullOrEmpty()) {
            vArticleDetailTitle.text = "页面报错"
            vArticleDetailBottomPayLayout.visibility = View.GONE
            vArticleTopShareBt.visibility = View.GONE
            contentAdapter.setDataList(errList)
            return
        }
        /*
        文章内容
         */
        if (articleList.isNullOrEmpty()) {
            vArticleDetailBottomPayLayout.visibility = View.GONE
            contentAdapter.setDataList(
                Collections.singletonList(EmptyStateFactory.createButtonState())
            )
        } else {
            contentAdapter.setDataList(articleList)
        }
        // With no detail, the share button, pay bar and tip keep whatever state an earlier call
        // gave them.
        if (detail == null) {
            return
        }
        // Cached for setupShareButton and the recharge dialog's wallet jump.
        detailInfo = detail
        /*
        分享
         */
        setupShareButton()
        /*
        关注流程
         */
        if (!isFollowed) {
            isFollowed = true
            UserFollowManager.instance.bind(
                this, detail.author?.uid, FollowStateCallback(detail, this)
            )
        }
        /*
        不可查看时显示提示
         */
        if (detail.canView == null || detail.canView != 1) {
            // The tip shows unless canView is exactly 1, so a null canView counts as not viewable.
            vArticleGcTipLayout.visibility = View.VISIBLE
        } else {
            vArticleGcTipLayout.visibility = View.GONE
        }
        /*
        过滤付费的
         */
        val uid = detail.author?.uid
        // The viewer either may view or is the author. Example: canView 1 with priceType "2" hides
        // the bar and returns. With priceType "4" the bar stays hidden, but its labels and follow
        // click are still set below.
        if ((detail.canView != null && detail.canView == 1) ||
            uid == UserLoginManager.instance.getUid()
        ) {
            vArticleDetailBottomPayLayout.visibility = View.GONE
            if (detail.priceType != "4") {
                return
            }
        } else {
            vArticleDetailBottomPayLayout.visibility = View.VISIBLE
        }
        this.price = detail.price
        when (detail.priceType) {
            /*
            粉丝可见
             */
            "4" -> {
                vArticleDetailBottomPriceView.visibility = View.INVISIBLE
                vArticleDetailBottomTextView.visibility = View.INVISIBLE
                vArticleDetailBottomMoneyView.text = "结果仅TA的粉丝查看"
                // A 2000 ms click interval keeps repeated taps from sending repeated follow
                // requests.
                vArticleDetailBottomPayButton.setIntervalClickListener(2000) {
                    UserFollowManager.instance.follow(detail.author?.uid, 1)
                }
            }
            /*
            购买后可见
             */
            "2", "3" -> {
                vArticleDetailBottomMoneyView.text = "查看需支付："
                vArticleDetailBottomPriceView.visibility = View.VISIBLE
                vArticleDetailBottomPriceView.text = detail.price.toString()
                vArticlePayButton.text = "立即支付"
                // Type "3" shows the first-order tag; type "2" hides it in case an earlier detail
                // showed it.
                if (detail.priceType == "3") {
                    vFirstOrderTag.visibility = View.VISIBLE
                } else {
                    vFirstOrderTag.visibility = View.GONE
                }
                /*
                点击购买
                 */
                vArticleDetailBottomPayButton.setIntervalClickListener(2000) {
                    // The confirm dialog opens only when requireLogin returns false; the price
                    // text is the coupon's priceDesc, or for example "18元宝" when price is 18 and
                    // no coupon is chosen.
                    if (!UserLoginManager.instance.requireLogin(true)) {
                        showConfirmPayDialog(
                            if (selectedCouponModel != null) selectedCouponModel!!.priceDesc
                            else "${detail.price}元宝"
                        )
                    }
                }
                /*
                优惠券逻辑
                 */
                if (couponList.isNullOrEmpty()) {
                    return
                }
                vArticleCouponNumView.visibility = View.VISIBLE
                // For example, three coupons give "3张券可用"; both the counter and the show view open
                // the same coupon dialog.
                vArticleCouponNumView.text = "${couponList.size}张券可用"
                vArticleCouponNumView.setIntervalClickListener {
                    showCouponDialog(couponList, detail)
                }
                vArticleCouponShowView.setIntervalClickListener {
                    showCouponDialog(couponList, detail)
                }
            }
        }
    }

    /**
     * Follows the same priceType dispatch as the pay button; any other type opens the match
     * detail, with the ids taken from the optional match info.
     */
    override fun showArticleDetail(detail: VArticleDetailBaseInfo, it: LiaoMatchBaseInfo?) {
        when (detail.priceType) {
            "4" -> {
                UserFollowManager.instance.follow(detail.author?.uid, 1)
            }
            "2", "3" -> {
                if (!UserLoginManager.instance.requireLogin(true)) {
                    showConfirmPayDialog(
                        if (selectedCouponModel != null) selectedCouponModel!!.priceDesc
                        else "${detail.price}元宝"
                    )
                }
            }
            else -> {
                MatchNavigator.openMatchDetail(context, it?.sportId, it?.matchId)
            }
        }
    }

    override fun showRelatedList(list: List<Any>?) {
        // An empty or null related list leaves the footer's earlier rows in place.
        if (list.isNullOrEmpty()) {
            return
        }
        footerAdapter.setDataList(list)
    }

    override fun showMessage(message: String?) = openScheme(message)

    override fun openScheme(url: String?) {
        // Routing is skipped when the fragment has no context.
        context?.let {
            SchemeRouter.route(it, url)
        }
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        vArticleDetailBack.setIntervalClickListener {
            activity?.finish()
        }
        // The order of addChildAdapter calls sets the order of rows in the shared list.
        groupAdapter.addChildAdapter(contentAdapter)
        groupAdapter.addChildAdapter(footerAdapter)
        vArticleDetailList.adapter = groupAdapter
        vArticleDetailList.layoutManager = LinearLayoutManager(context)
        showLoading()
        // The trailing lambda receives a reward config; the reward dialog opens only when the
        // fragment is in a safe state and the config has at least one option.
        mPresenter = ArticlePresenter(articleId, source, sourceId) { item ->
            if (!isUnSafeState()) {
                if (!item.list.isNullOrEmpty()) {
                    ArticleRewardDialog(
                        requireActivity(),
                        item, RewardDialogCallback(this@VArticleDetailFragment)
                    ).let {
                        // The show call is guarded by isShowing on the dialog just built.
                        if (!it.isShowing) {
                            it.show()
                        }
                    }
                }
            }
        }.apply {
            // The view is bound before the first load calls so results have a target.
            bindView(this@VArticleDetailFragment)
            loadDetail()
            loadArticleOther()
        }
        // A login change reloads the detail, because canView, the author check and coupons depend
        // on who is logged in.
        UserLoginManager.instance.bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(logined: Boolean) {
                super.onLoginStateChanged(logined)
                showFloatLoading()
                mPresenter.loadDetail()
            }
        })
        // The observer is tied to the activity's lifecycle, not the fragment's view.
        LiveEventBus.get("app_wx_pay_result", String::class.java).run {
            observe(requireActivity()) {
                onWxPayResult(it)
            }
        }
    }

    private fun onWxPayResult(s: String?) {
        s ?: return
        // Only a "0" result counts, and only when lastLoginCode still holds this article's id,
        // which showConfirmPayDialog stored before paying.
        if (s == "0" && WxApiHelper.lastLoginCode == articleId) {
            isWxPaySuccess = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapters are cleared first, then any pending share request is disposed.
        contentAdapter.clearDataList()
        footerAdapter.clearDataList()
        DisposableHelper.dispose(shareDisposable)
    }

    override fun onResume() {
        super.onResume()
        // The wallet is reloaded on every resume, including the return from a recharge page opened
        // by the recharge dialog.
        mPresenter.loadWallet()
        if (isWxPaySuccess) {
            // The purchase is re-submitted with the same coupon id used before leaving for WeChat.
            mPresenter.follow(selectedCouponModel?.id)
        }
    }

    override fun onStop() {
        super.onStop()
        isWxPaySuccess = false
    }

    /**
     * On success, the user's extra info is fetched and the detail reloaded so the pay bar reflects
     * the new state; on failure, the error goes to handleRequestError.
     */
    override fun onLoadResult(isSuccess: Boolean, e: Exception?) {
        dismissLoadingFloatDialog()
        if (isSuccess) {
            UserExtraInfoManager.getInstance().fetchExtraInfo()
            mPresenter.loadDetail()
        } else {
            handleRequestError(e)
        }
    }

    private fun handleRequestError(e: Exception?) {
        // Errors that are not BusinessRequestException are dropped without any message.
        if (e !is BusinessRequestException) {
            return
        }
        when (e.code) {
            // Code 6102 opens the recharge dialog instead of a toast; every other business code
            // shows the server's msg.
            6102 -> {
                /*
                6102  余额不足  弹出充值框
                 */
                showRechargeDialog()
                return
            }
            else -> {
                ArenaToast.toast(e.msg)
            }
        }
    }

    override fun showEmptyState() {
        // Only the floating loading dialog is closed; the content list keeps what it had.
        dismissLoadingFloatDialog()
    }

    override fun showErrorCode(code: Int) {
    }

    /**
     * Runs when a coupon is picked in the dialog; it hides the counter and arrow and shows either
     * the full price or the coupon's discount and price texts.
     */
    private fun updatePriceLabels(detail: VArticleDetailBaseInfo) {
        vArticleCouponNumView.visibility = View.GONE
        vArticleCouponArrowView.visibility = View.GONE
        if (selectedCouponModel == null) {
            vArticleCatView.text = ""
            vArticleDetailBottomPriceView.text = "${detail.price}元宝"
        } else {
            vArticleCatView.text = selectedCouponModel?.discountDesc
            vArticleDetailBottomPriceView.text = selectedCouponModel?.priceDesc
        }
    }

    /**
     * Runs when the coupon dialog closes: with no coupon the counter comes back and the arrow
     * hides, and with a coupon the arrow shows and the counter keeps its hidden state.
     */
    private fun updateBottomBar(detail: VArticleDetailBaseInfo) {
        if (selectedCouponModel == null) {
            vArticleDetailBottomPriceView.text = "${detail.price}元宝"
            vArticleCouponNumView.visibility = View.VISIBLE
            vArticleCouponArrowView.visibility = View.GONE
            vArticleCatView.text = ""
        } else {
            vArticleDetailBottomPriceView.text = selectedCouponModel?.priceDesc
            vArticleCatView.text = selectedCouponModel?.discountDesc
            vArticleCouponArrowView.visibility = View.VISIBLE
        }
    }

    /*
    直接点击支付
     */
    private fun showConfirmPayDialog(price: String?) {
        // The dialog is built before the safe-state check. Confirming shows the float loading,
        // stores articleId for matching the WeChat result, and submits the purchase with the
        // selected coupon id.
        val dialog = NotificationDialogManager.showNormalDialog(
            activity as BaseActivity,
            null, price, "确定"
        ) { _, _ ->
            showFloatLoading()
            WxApiHelper.lastLoginCode = articleId
            mPresenter.follow(selectedCouponModel?.id)
        }
        // If the fragment is no longer in a safe state, the built dialog is not shown.
        if (isUnSafeState()) {
            return
        }
        dialog.show()
    }

    private fun showRechargeDialog() {
        /*
        余额不足，弹出充值提示框
         */
        com.mylhyl.circledialog.CircleDialog.Builder().apply {
            // Message text styling; the width below is a fraction of the screen width.
            configText {
                it.text = "您当前账户元宝不足，请进行充值"
                it.textSize = 14
                it.textColor = Color.parseColor("#FF333333")
            }
            setWidth(0.7f)
            setNegative("关闭", null)
            configNegative {
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            configPositive {
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            setPositive("去充值") {
                // Routing is skipped if the fragment has left a safe state while the dialog was
                // open.
                if (isUnSafeState()) {
                    return@setPositive
                }
                if (this@VArticleDetailFragment.price == null) {
                    this@VArticleDetailFragment.price = 0
                }
                // Goes to the wallet URL from the last loaded detail; the return triggers onResume
                // and its wallet reload.
                SchemeRouter.route(requireActivity(), detailInfo?.walletJumpUrl)
            }
        }.show(childFragmentManager)
    }

    private fun showCouponDialog(
        couponList: List<CouponModel>, detail: VArticleDetailBaseInfo
    ) {
        val loc = intArrayOf(0, 0)
        // loc[1] receives the pay bar's top y position in the window.
        vArticleDetailBottomPayLayout.getLocationInWindow(loc)
        // Y offset example: bar top at 1800 px, 60 dp as 180 px at density 3, and a 72 px status
        // bar give 1908.
        val dialog = VCouponDialog(
            requireContext(),
            loc[1] + DpiUtil.dp2px(60f) - ImmersionBar.getStatusBarHeight(this),
            selectedCouponModel?.id, couponList, detail,
            {
                // Selecting a coupon updates the labels at once, while the dialog stays open.
                selectedCouponModel = it
                updatePriceLabels(detail)
            }, {
                // The dialog's pay action uses the same price text rule as the bottom pay button.
                showConfirmPayDialog(
                    if (selectedCouponModel != null) selectedCouponModel!!.priceDesc
                    else "${detail.price}元宝"
                )
            }
        )
        if (isUnSafeState()) {
            return
        }
        dialog.showAtLocation(vArticleDetailBottomPayLayout,
            Gravity.START or Gravity.BOTTOM, 0, -ScreenUtils.getScreenHeight()
        )
        // Registered after showing; closing always restores the bottom bar for the current coupon
        // choice.
        dialog.setOnDismissListener {
            updateBottomBar(detail)
        }
    }

    private fun setupShareButton() {
        // The fourth ShareHelper flag is true only when the viewer is the author, the author's
        // isGroupAuthority is "1", and now is before buyEndTime. For example, a buyEndTime in the
        // past makes it false even for the author.
        val uid = UserLoginManager.instance.getUid()
        val now = Calendar.getInstance().timeInMillis
        val isAuthorityValid = now < DateUtils.parseDateTime(detailInfo?.buyEndTime)
        mShareHelper = ShareHelper(
            true, false,
            false,
            detailInfo?.author?.uid == uid && detailInfo?.author?.isGroupAuthority == "1"
                    && isAuthorityValid
        )
        mShareHelper.setActivity(activity)
        vArticleTopShareBt.setIntervalClickListener {
            // The last lambda is the group-share action; it sends a request only when requireLogin
            // returns false.
            mShareHelper.toShare(
                "dv_article",
                mutableMapOf("article_id" to articleId!!),
                null,
                articleId,
                {
                    if (!UserLoginManager.instance.requireLogin()) {
                        val request = GroupArticleMessageRequest(detailInfo?.author?.groupId, articleId)
                        // Any earlier request is disposed so only the latest result is handled.
                        DisposableHelper.dispose(shareDisposable)
                        // The synchronous request runs inside map on the io scheduler, wrapped in
                        // Holder, and its result is observed on the main thread.
                        shareDisposable = Observable.just("")
                            .map {
                                val response = NetworkClient.getInstance().requestSync(request, BaseResponse::class.java)
                                Holder(response)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // The success toast needs a parsed result whose code is 0;
                                // anything else, including errors, is ignored.
                                val response = it?.value as Response<*>?
                                val responseData = response?.parseResult
                                /*
                                分享成功
                                 */
                                if (it == null || response == null || responseData == null || responseData.code != 0) {
                                    return@subscribe
                                }
                                ToastUtils.showShort("分享成功")
                            },{
                                /*
                                Do Nothing
                                 */
                            })
                    }
                }
            )
        }
    }

    override fun immersionBarEnabled() = true

    private fun showFloatLoading() {
        showLoadingFloatDialog()
    }

    /**
     * A nested class holding the fragment and detail it was bound with.
     */
    private class FollowStateCallback(
        private val detail: VArticleDetailBaseInfo,
        private val fragment: VArticleDetailFragment
    ) : UpdateCallback {
        override fun onUpdate(uid: String, status: Int) {
            // Only a fans-only article whose author's follow state changed triggers a detail
            // reload, so the content unlocks after following.
            if (detail.priceType == "4" && uid == detail.author?.uid) {
                fragment.showFloatLoading()
                fragment.mPresenter.loadDetail()
            }
            /*
            回调关注后的弹窗
             */
            if (status == 1) {
                // For status 1, a notification dialog may be shown when the host is a BaseActivity
                // in a safe state.
                val activity = fragment.activity ?: return
                if (activity is BaseActivity && activity.isSafeState()) {
                    NotificationDialogManager.tryShowNotificationDialog(activity)?.show()
                }
            }
        }
    }

    private class RewardDialogCallback(
        private val fragment: VArticleDetailFragment
    ) : ArticleRewardCallback {
        override fun onResult(item: ArticleRewardConfigItem?) {
            // The loading float is shown only when a reward request follows.
            item ?: return
            // The loading float is shown before the presenter's reward request starts.
            fragment.showFloatLoading()
            fragment.mPresenter.rewardArticle(item)
        }

    }

}
