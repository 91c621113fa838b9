/*
 * Drives the wallet recharge screen. It shows the balance and a three-column grid of preset
 * recharge options, accepts a custom amount, and opens a bottom dialog that hands payment to
 * WeChat or Alipay through PayLauncher. RechargePresenter is bound in initAfterCreate and is asked
 * to load data on every onResume. It answers through showRechargeData, which stores payMethods and
 * the amount limits that the dialog and the input check depend on. A WeChat pay result of "0"
 * arriving over LiveEventBus closes the page when needType is above 0.
 */
package com.cynoria.modules.mine.business.wallet.page

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.imageloader.WebImageView
import com.cynoria.matesport.wxhelper.WxApiHelper
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.payment.sdk.helper.launcher.PayLauncher
import com.cynoria.modules.wallet.presenter.RechargePresenter
import com.cynoria.modules.wallet.presenter.RechargeView
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigModel
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigResponse
import com.cynoria.modules.mine.business.wallet.model.WalletInfoResponse
import com.cynoria.modules.mine.business.wallet.vhs.RechargeConfigListener
import com.cynoria.modules.mine.business.wallet.views.OnRechargeConfirmListener
import com.cynoria.modules.mine.business.wallet.views.RechargeBottomDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.ArrayList

/**
 * 钱包界面
 */
class WalletFragment : BaseFragment(), RechargeView {

    /**
     * Created and bound in initAfterCreate and released in onDestroy, so onResume's load call is a
     * no-op until then.
     */
    private var presenter: RechargePresenter? = null
    private var adapter: BaseSelfRefreshAdapter? = null
    /**
     * Set only at the end of a showRechargeData call that got a non-empty list, so the latestModel
     * dialog opens automatically once and not on each later reload.
     */
    private var hasRendered = false
    /**
     * While this is null or empty, showRechargeDialog returns without showing anything, so no
     * dialog can open before the first data arrives.
     */
    private var payMethods: List<String>? = null
    private var rechargeDialog: RechargeBottomDialog? = null
    /**
     * Passed to loadRecharge, and it decides whether a successful WeChat payment closes the page.
     */
    private var needType: Int? = -1

    /**
     * The defaults 6 and 10000 hold until a response supplies rechargeAmount bounds, and both ends
     * are inclusive.
     */
    private var minAmount: Int = 6
    private var maxAmount: Int = 10000

    /**
     * This must run before onResume so that loadRecharge receives the value; WalletActivity calls
     * it inside createFragment.
     */
    fun setNeedType(need: Int?) {
        this.needType = need
    }

    override fun getLayoutId(): Int {
        return R.layout.my_wallet_activity_layout
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // It is called from initAfterCreate, so the content view exists when the title layout is
        // looked up for the top margin.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBarMarginTop(view?.findViewById<View>(R.id.myWalletTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        showLoading()
        presenter = RechargePresenter().apply {
            bindView(this@WalletFragment)
            setItemListener(object : RechargeConfigListener {
                override fun onConfigSelected(model: RechargeConfigModel?, position: Int) {
                    // If the input had focus, clearing it fires its focus listener, which restores
                    // the normal background before the preset is selected.
                    requireView().findViewById<EditText>(R.id.walletChargeInputView).clearFocus()
                    presenter?.updateSelection(position)
                    // A model with a null amount sends confirmation down the preset-id payment
                    // path.
                    showRechargeDialog(model, null)
                }
            })
        }

        requireView().findViewById<ArenaRecyclerView>(R.id.walletRecycleView).layoutManager = GridLayoutManager(context, 3)
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.walletRecycleView).adapter = adapter
        // Each grid item gets 10dp of spacing from the item decoration.
        requireView().findViewById<ArenaRecyclerView>(R.id.walletRecycleView).addItemDecoration(RvGridItemDecoration(DpiUtil.dp2px(10f)))

        val params = requireView().findViewById<ConstraintLayout>(R.id.walletTopLayout).layoutParams
        // Height keeps a 124:375 ratio to the value from ScreenUtils.getScreenWidth(); for example 750 gives 248.
        params.height = (ScreenUtils.getScreenWidth() * 124f / 375).toInt()
        requireView().findViewById<ConstraintLayout>(R.id.walletTopLayout).layoutParams = params

        // activity can be null after detach, so the click is ignored rather than crashing.
        requireView().findViewById<View>(R.id.walletDetailButton).setIntervalClickListener { activity?.let { WalletOrderListActivity.start(it) } }
        requireView().findViewById<View>(R.id.walletBackIcon).setIntervalClickListener { activity?.finish() }

        // 微信支付结果为 "0" 且 needType 大于 0 时关闭页面
        LiveEventBus.get("app_wx_pay_result", String::class.java).observe(this) { lifecycleOwner ->
            if (lifecycleOwner == "0") {
                // For example, the default need of -1 keeps the page open after paying, while 1
                // finishes it.
                if (needType != null && needType!! > 0) {
                    activity?.finish()
                }
            }
        }

        requireView().findViewById<EditText>(R.id.walletChargeInputView).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // A position of -1 deselects the preset grid, so a typed amount and a chosen
                // preset are not both highlighted.
                presenter?.updateSelection(-1)
                (v as EditText).setBackgroundResource(R.drawable.charge_edit_focus_bg)
            } else {
                (v as EditText).setBackgroundResource(R.drawable.charge_edit_normal_bg)
            }
        }

        requireView().findViewById<View>(R.id.walletChargeInputButton).setIntervalClickListener {
            val mActivity = activity!!
            // The keyboard is hidden before validation, so an error toast is not covered by it.
            KeyboardUtils.hideSoftInput(mActivity)
            val charge = requireView().findViewById<EditText>(R.id.walletChargeInputView).text.toString()

            // With the defaults, "5" fails while "6" and "10000" pass; "6.5" and "abc" also fail
            // because toIntOrNull returns null for them.
            if (isAmountInRange(charge)) {
                showRechargeDialog(null, charge)
            } else {
                // The message shows the current limits, which may already have been replaced by
                // the server response.
                ArenaToast.toast("充值金额需在${minAmount}元宝~${maxAmount}元宝之间")
            }
        }
    }

    /**
     * 判断用户输入的金额是否在下限和上限之间
     * @param amountStr 用户输入的金额字符串
     * @return 如果金额在下限和上限之间，返回 true，否则返回 false
     */
    private fun isAmountInRange(amountStr: String?): Boolean {
        // 尝试将字符串转换为 Int，如果失败则返回 null
        val amount = amountStr?.toIntOrNull()
        // 如果转换失败或金额不在范围内，返回 false
        return amount != null && amount >= minAmount && amount <= maxAmount
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the balance and options are fetched
        // again each time the page returns to the foreground.
        presenter?.loadRecharge(needType)
    }

    /**
     * This is the presenter callback that fills the screen once loadRecharge finishes.
     */
    override fun showRechargeData(responseBean: RechargeConfigResponse?,
        configModelList: ArrayList<Any>?,
        walletInfo: WalletInfoResponse?,
        payMethods: List<String>?,
        latestModel: RechargeConfigModel?
    ) {
        // Loading is dismissed before the empty-list check, so the spinner never stays up on empty
        // data.
        dismissLoading()
        this.payMethods = payMethods
        requireView().findViewById<TextView>(R.id.walletChargeDesc).text = responseBean?.explainText
        // A missing min or max keeps the previous value instead of resetting it to the default.
        minAmount = responseBean?.rechargeAmount?.min ?: minAmount
        maxAmount = responseBean?.rechargeAmount?.max ?: maxAmount
        // The listener is reattached on each call, so it always routes to the latest agreementUrl.
        requireView().findViewById<View>(R.id.walletAgreement).setIntervalClickListener {
            activity?.let { SchemeRouter.route(it, responseBean?.agreementUrl) }
        }

        // An empty or null list skips the balance, the auto dialog and the online-service row, and
        // it also leaves hasRendered false.
        if (configModelList.isNullOrEmpty()) return

        adapter?.setDataList(configModelList)

        if (walletInfo != null) {
            val walletBalance = walletInfo.usableBalance
            requireView().findViewById<TextView>(R.id.rechargeUsableCountView).text = walletBalance
        }

        // latestModel opens the dialog only on the first successful render, not on resume reloads.
        if (latestModel != null && !hasRendered) {
            showRechargeDialog(latestModel, null)
        }

        // Without onlineService the row is hidden, and with it the row's icon, title and click
        // target all come from that object.
        if (responseBean?.onlineService == null) {
            requireView().findViewById<LinearLayout>(R.id.walletOnlineLayout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.walletOnlineLayout).visibility = View.VISIBLE
            requireView().findViewById<WebImageView>(R.id.walletOnlineIcon).setImageURI(responseBean.onlineService.icon)
            requireView().findViewById<TextView>(R.id.walletOnlineTitle).text = responseBean.onlineService.title

            requireView().findViewById<LinearLayout>(R.id.walletOnlineLayout).setIntervalClickListener { SchemeRouter.route(context!!, responseBean.onlineService.jumpUrl) }
        }

        hasRendered = true
    }

    /**
     * 显示充值选项对话框
     *
     * @param model 选中的充值配置，为空时按输入金额充值
     * @param amount 充值金额
     */
    private fun showRechargeDialog(model: RechargeConfigModel?, amount: String?) {
        if (isUnSafeState()) return
        // If a preset is tapped before data loads, this returns silently.
        if (payMethods == null || payMethods?.isEmpty() == true) return
        val currentActivity = activity!!
        val listener = object : OnRechargeConfirmListener {
            override fun onConfirm(dialog: Dialog, isWechat: Boolean, model: RechargeConfigModel?, dialogAmount: String?) {
                // The state is checked again because confirmation happens later, when the fragment
                // may already be detached.
                if (isUnSafeState()) return
                val activity = this@WalletFragment.activity!!

                // A non-null model pays by its id, and a null model pays by the amount passed into
                // showRechargeDialog.
                if (model != null) {
                    WxApiHelper.setLastLoginType(model.rechargeNumber)
                    if (isWechat) {
                        val api = WxApiHelper.createApi(activity)
                        // If WeChat is not installed, only a toast is shown and no payment starts,
                        // but the dialog is still dismissed below.
                        if (api?.isWXAppInstalled == true) {
                            PayLauncher.launchFor(activity).payWechat(model.id, null, null)
                        } else {
                            ArenaToast.toast("请先安装微信客户端")
                        }
                    } else {
                        // The Alipay path has no install check here and receives the activity
                        // directly.
                        PayLauncher.launchFor(activity).payAlipay(model.id, activity, null)
                    }
                } else {
                    if (isWechat) {
                        val api = WxApiHelper.createApi(activity)
                        if (api?.isWXAppInstalled == true) {
                            PayLauncher.launchFor(activity).payWechat(null, null, amount)
                        } else {
                            ArenaToast.toast("请先安装微信客户端")
                        }
                    } else {
                        PayLauncher.launchFor(activity).payAlipay(null, activity, amount)
                    }
                }
                // The dialog is dismissed after every confirm branch, including the failed WeChat
                // install check.
                dialog.dismiss()
            }
        }

        // A new dialog is built on each call and replaces the stored reference; since a fresh
        // dialog is not yet showing, show is reached each time.
        rechargeDialog = RechargeBottomDialog(currentActivity, model, payMethods!!, amount, listener)
        if (rechargeDialog?.isShowing == false) {
            rechargeDialog?.show()
        }
    }
}
