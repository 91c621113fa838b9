/*
 * Shows a horizontal list of subscription combos, lets the user pick one, and pays for it with the
 * wallet balance (元宝) or, when that falls short, with WeChat or Alipay through PaymentPresenter.
 * Each onResume asks the presenter for combo info. onComboLoaded builds the items and payment
 * rows, and renderDetail works out the price, the default payType and the amount still owed. The
 * pay button then branches on payType. The pay-info callbacks store tradeNo and start the payment
 * SDK, and a WeChat success event sends tradeNo back through submitCombo. onPayResult shows the
 * outcome and then either reloads or closes the page.
 */
package com.cynoria.modules.mine.business.combo.page

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.common.util.StringUtils
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.itemrefresh.RVItem
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.event.PayTracker
import com.cynoria.modules.payment.sdk.helper.launcher.PayLauncher
import com.cynoria.modules.payment.PaymentPresenter
import com.cynoria.modules.mine.business.combo.model.InternalComboDetail
import com.cynoria.modules.mine.business.combo.model.InternalComboResponse
import com.cynoria.modules.mine.business.combo.vhs.ComboItem
import com.cynoria.modules.mine.business.combo.vhs.ComboItemListener
import com.cynoria.modules.mine.business.task.view.TaskCenterImageItemDecoration
import com.cynoria.modules.mine.business.wallet.model.WXPayInfoResponse
import com.cynoria.modules.mine.business.wallet.page.WalletActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mylhyl.circledialog.CircleDialog
import com.cynoria.matesport.wxhelper.WxApiHelper

class SubscribeComboFragment : BaseFragment(), ComboPageView {

    /**
     * Sent with every loadComboInfo call and every PayTracker event, so setting it only affects
     * loads and tracking that happen afterwards.
     */
    private var comboSource: String? = null

    private val adapter = CommonSelfRefreshAdapter()
    private val presenter = PaymentPresenter()

    /**
     * Kept across reloads in onResume, so the same combo stays selected after returning from
     * another page.
     */
    private var selectedIndex = 0
    /**
     * Written only by renderDetail; its payLid goes with whichever order request the pay button
     * sends.
     */
    private var selectedDetail: InternalComboDetail? = null

    /**
     * Set from either pay-info response and read later, when the WeChat result event arrives, to
     * confirm the order.
     */
    private var tradeNo: String? = null

    // -1代表未知，0代表元宝，1代表微信，2代表支付宝
    private var payType = -1

    fun setComboSource(comboSource: String?) {
        this.comboSource = comboSource
    }

    override fun getLayoutId(): Int {
        return R.layout.subscribe_combo_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()

        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<View>(R.id.commonBottomLine).visibility = View.GONE

        requireView().findViewById<ArenaRecyclerView>(R.id.internalComboRecyclerView).run {
            layoutManager = LinearLayoutManager(
                this@SubscribeComboFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Clears existing decorations and the default item animation first, so the 8dp spacing
            // decoration is the only one on the list.
            clearAllDecoration(requireView().findViewById(R.id.internalComboRecyclerView))
            clearDefaultAnim(requireView().findViewById(R.id.internalComboRecyclerView))
            addItemDecoration(
                TaskCenterImageItemDecoration(
                    DpiUtil.dp2px(8f),
                    DpiUtil.dp2px(8f)
                )
            )
            adapter = this@SubscribeComboFragment.adapter
        }

        requireView().findViewById<TextView>(R.id.comboChargeButton).apply {
            // Assigning flags replaces every other paint flag, so the text is left with underline
            // only.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }

        // Picking a row overrides whatever default renderDetail chose, including wallet payment
        // (0), and the radio icons follow at once.
        requireView().findViewById<View>(R.id.comboWxPayLayout).setIntervalClickListener {
            payType = 1
            updatePayIcons()
        }

        requireView().findViewById<View>(R.id.comboAliPayLayout).setIntervalClickListener {
            payType = 2
            updatePayIcons()
        }

        showLoading()

        // Attaches before onResume triggers the first loadComboInfo, so the callbacks have a view
        // to report to.
        presenter.attachView(this)

        // Bound to this fragment's lifecycle. A result of "0" counts as success and confirms the
        // stored tradeNo; any other value is ignored here.
        LiveEventBus.get("app_wx_pay_result", String::class.java).observe(this) { result ->
            if (result == "0") {
                showLoadingFloatDialog()
                tradeNo?.let {
                    presenter.submitCombo(it)
                }
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.subscribeComboTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onComboLoaded(info: InternalComboResponse?, payments: List<String>?) {
        if (isUnSafeState) {
            return
        }
        dismissLoading()
        val details = info?.list
        // With a null or empty list only the empty state is shown, and the pay button never gets a
        // click listener.
        if (details.isNullOrEmpty()) {
            showEmpty()
            return
        }
        requireView().findViewById<TextView>(R.id.commonTopCount).text = info?.title

        // A missing balance counts as 0, which forces the direct-payment path for any positive
        // amount.
        val userBalance = info?.usableBalance ?: 0

        val items = ArrayList<RVItem<out RecyclerView.ViewHolder>>()
        for (index in details.indices) {
            // Every item gets the current selection plus a listener that closes over details,
            // userBalance and the whole items list. A tap therefore re-renders the detail panel
            // and refreshes the highlight on all items.
            items.add(ComboItem(selectedIndex, details[index], object : ComboItemListener {
                override fun onSelected(index: Int) {
                    selectedIndex = index
                    renderDetail(details[index], userBalance)
                    items.forEach { item ->
                        if (item is ComboItem) {
                            item.updateSelection(selectedIndex)
                        }
                    }
                }
            }))
        }
        adapter.setDataList(items)

        requireView().findViewById<TextView>(R.id.comboChargeButton).apply {
            visibility = if (info?.isShowRecharge == 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
        // Bound even when the button is invisible; the click opens the wallet page, and returning
        // from it triggers a reload through onResume.
        requireView().findViewById<View>(R.id.comboChargeButton).setIntervalClickListener {
            WalletActivity.start(activity!!)
        }

        // 创建 SpannableStringBuilder，并指定颜色
        val spannableString = SpannableStringBuilder("支付即表示同意《示例站用户服务条款》")
        // The leading phrase has 7 characters, so index 7 is the opening 《. With an exclusive end
        // of 17, 《 through 款 are coloured and the closing 》 at index 17 is not.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#1678FC")),
            7,
            17,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.comboUserAgreementView).text = spannableString
        // The agreement text is only clickable when the server supplies a URL.
        if (!info?.userAgreementUrl.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.comboUserAgreementView).setIntervalClickListener {
                SchemeRouter.route(context!!, info?.userAgreementUrl)
            }
        }

        // 渲染支付方式
        if (payments?.contains("wechat_pay") == true) {
            // Row visibility must be set before renderDetail runs below, because renderDetail
            // reads it to pick WeChat or Alipay as the default.
            requireView().findViewById<LinearLayout>(R.id.comboWxPayLayout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.comboWxPayLayout).visibility = View.GONE
        }
        if (payments?.contains("ali_pay") == true) {
            requireView().findViewById<LinearLayout>(R.id.comboAliPayLayout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.comboAliPayLayout).visibility = View.GONE
        }

        // Renders the remembered selection and sets the initial payType from the balance
        // comparison.
        renderDetail(details[selectedIndex], userBalance)

        // payType 0 orders with the wallet, 1 first checks that WeChat is installed, 2 asks for
        // Alipay-side pay info, and -1 only closes the loading dialog.
        requireView().findViewById<View>(R.id.comboPayButton).setIntervalClickListener {
            showLoadingFloatDialog()
            PayTracker.trackPayClick(comboSource)
            if (payType == 0) {
                presenter.submitComboOrder(selectedDetail?.payLid)
            } else if (payType == 1) {
                val api = WxApiHelper.createApi(context)
                if (api != null && api.isWXAppInstalled) {
                    presenter.loadWalletInfo(selectedDetail?.payLid)
                } else {
                    ArenaToast.toast("请先安装微信客户端")
                    dismissLoadingFloatDialog()
                }
            } else if (payType == 2) {
                presenter.loadWalletPayInfo(selectedDetail?.payLid)
            } else {
                dismissLoadingFloatDialog()
            }
        }
    }

    /**
     * Reloading on every resume picks up balance changes, for example after recharging on the
     * wallet page.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadComboInfo(comboSource)
    }

    /**
     * Stores the trade number before handing the whole response to PayLauncher, so a later result
     * can be matched to this order.
     */
    override fun onPayInfo(result: WXPayInfoResponse?) {
        if (isUnSafeState) {
            return
        }
        dismissLoadingFloatDialog()
        if (result != null) {
            tradeNo = result.tradeNo
            PayLauncher.create(activity!!).handleResponse(result)
        }
    }

    /**
     * Same as onPayInfo, except that only sdkData is passed to the launcher.
     */
    override fun onWxPayInfo(result: WXPayInfoResponse?) {
        if (isUnSafeState) {
            return
        }
        dismissLoadingFloatDialog()
        if (result != null) {
            tradeNo = result.tradeNo
            PayLauncher.create(activity!!).launch(result.sdkData, activity!!)
        }
    }

    /**
     * A null code only removes the loading dialog. Code 0 shows a fixed success text and any other
     * code shows the server message.
     */
    override fun onPayResult(code: Int?, message: String?) {
        if (isUnSafeState) {
            return
        }
        dismissLoadingFloatDialog()
        if (code == null) {
            return
        }
        CircleDialog.Builder().apply {
            setWidth(0.7f)
            setTitle("提示")
            configText {
                it.text = if (code == 0) "订阅成功" else message
                it.textSize = 14
                it.textColor = Color.parseColor("#FF333333")
            }
            configPositive {
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            setPositive("确定", null)
            setOnDismissListener {
                // Posted on every dismissal, whatever the code was.
                LiveEventBus.get<Any>("key_subscribe_combo_success").post("")
                // 结果码为6102或6103时刷新套餐信息，不关闭页面
                if (code == 6102 || code == 6103) {
                    presenter.loadComboInfo(comboSource)
                } else {
                    activity?.finish()
                }
            }
            create().show(childFragmentManager)
        }
        // Success is tracked right after the dialog is shown, not when it is dismissed.
        if (code == 0) {
            PayTracker.trackPaySuccess(comboSource)
        }
    }

    /**
     * Shows the given combo and decides between wallet payment and direct payment. Example:
     * balance 60 and amount "50" give payType 0 and "-50元宝" with the direct-pay area hidden.
     * Balance 30 and amount "50" show "-30元宝" and "20元" still to pay.
     */
    private fun renderDetail(item: InternalComboDetail?, balance: Int) {
        if (isUnSafeState) {
            return
        }
        selectedDetail = item
        if (item != null) {
            requireView().findViewById<TextView>(R.id.internalComboTitle).text = item.title
            // An amount that cannot be parsed counts as 0, so any balance covers it.
            val combo = StringUtils.parseIntOrDefault(item.amount, 0)
            requireView().findViewById<TextView>(R.id.comboValueView).text = combo.toString() + "元宝"
            // 余额不小于订阅金额时，默认选择元宝支付
            if (balance >= combo) {
                payType = 0
                requireView().findViewById<TextView>(R.id.comboWalletBalance).text =
                    "-" + combo.toString() + "元宝"
                requireView().findViewById<LinearLayout>(R.id.chargePayContainer).visibility =
                    View.GONE
            } else {
                // 余额不足，显示直接支付
                if (payType == -1 || payType == 0) {
                    // 如果没设置或者之前支付方式为元宝，则重新设置默认支付方式
                    if (requireView().findViewById<LinearLayout>(R.id.comboWxPayLayout).visibility == View.VISIBLE) {
                        // WeChat is preferred over Alipay. If neither row is visible, payType
                        // keeps its previous value.
                        payType = 1
                    } else if (requireView().findViewById<LinearLayout>(R.id.comboAliPayLayout).visibility == View.VISIBLE) {
                        payType = 2
                    }
                }
                updatePayIcons()
                requireView().findViewById<TextView>(R.id.comboWalletBalance).text =
                    if (balance == 0) "0元宝" else "-" + balance.toString() + "元宝"
                requireView().findViewById<LinearLayout>(R.id.chargePayContainer).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.comboNeedPayRMBValue).text =
                    "${combo - balance}元"
            }
        }
    }

    /**
     * Only payType 1 or 2 marks a radio icon; wallet (0) and unknown (-1) leave both unselected.
     */
    private fun updatePayIcons() {
        if (payType == 1) {
            requireView().findViewById<ImageView>(R.id.comboWxImage)
                .setImageResource(R.mipmap.common_icon_radio_bt_select)
            requireView().findViewById<ImageView>(R.id.comboAliImage)
                .setImageResource(R.mipmap.common_icon_radio_bt)
        } else if (payType == 2) {
            requireView().findViewById<ImageView>(R.id.comboWxImage)
                .setImageResource(R.mipmap.common_icon_radio_bt)
            requireView().findViewById<ImageView>(R.id.comboAliImage)
                .setImageResource(R.mipmap.common_icon_radio_bt_select)
        } else {
            requireView().findViewById<ImageView>(R.id.comboWxImage)
                .setImageResource(R.mipmap.common_icon_radio_bt)
            requireView().findViewById<ImageView>(R.id.comboAliImage)
                .setImageResource(R.mipmap.common_icon_radio_bt)
        }
    }
}
