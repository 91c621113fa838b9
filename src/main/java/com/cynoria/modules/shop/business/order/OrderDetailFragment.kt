/*
 * Shows one shop order and drives its payment, either as a preview built from a goods item before
 * the order exists or as a stored order. On each resume it asks OrderPresenter for data:
 * createOrder when sourceType is "goods", loadOrderDetail otherwise. The presenter answers through
 * showOrderCreateDetail or showOrderDetail, which fill the address, goods and price views and
 * switch panels by order status. The pay button either buys the previewed goods or, for a stored
 * order, asks for WeChat or Alipay pay data by paymentType, and the returned data goes to
 * PayLauncher. State shared between callbacks lives in orderId, sourceType, addressId, paymentType
 * and detailModel, so setOrderParams has to run before the first resume.
 */
package com.cynoria.modules.shop.business.order

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.imageloader.WebImageView
import com.cynoria.matesport.wxhelper.WxApiHelper
import com.cynoria.modules.R
import com.cynoria.modules.payment.sdk.helper.launcher.PayLauncher
import com.cynoria.modules.mine.business.wallet.model.WXPayInfoResponse
import com.cynoria.modules.shop.business.address.ReceiveAddressActivity
import com.cynoria.modules.shop.business.address.model.ReceiveAddressInfo
import com.cynoria.modules.shop.business.order.contract.OrderPresenter
import com.cynoria.modules.shop.business.order.model.OrderCreateDetailInfo
import com.cynoria.modules.shop.business.order.model.OrderDetailInfoModel
import com.cynoria.common.util.DateUtils

/**
 * 订单详情
 */
class OrderDetailFragment : BaseFragment(), OrderDetailView {

    /**
     * Created and attached in initAfterCreate and released in onDestroy; every server request and
     * every result callback in this fragment goes through it.
     */
    private var presenter: OrderPresenter? = null

    /**
     * Only the value "goods" is checked. It selects the preview in onResume and the buy path of
     * the pay button, and the pay button switches it to "order" once buyOrder is sent.
     */
    private var sourceType: String? = null
    /**
     * "2" selects the WeChat path and "1" the Alipay path in refreshPayType and
     * showOrderDetailUpdate; any other value changes no icon and requests no payment.
     */
    private var paymentType = "2"
    /**
     * Comes from the preview address, the stored order's address or the address the user picked;
     * the pay button stops while it is null or empty.
     */
    private var addressId: String? = null
    /**
     * Given by setOrderParams and replaced by order_id each time a stored order is shown, so later
     * requests use the server's id.
     */
    private var orderId: String? = null
    /**
     * The last model shown by showOrderDetail, read by the pay button for a stored order.
     */
    private var detailModel: OrderDetailInfoModel? = null
    /**
     * At most one countdown runs: showOrderDetail cancels the old one before it may start another,
     * and onDestroy cancels it too.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Cleared once the user picks an address on the address screen. After that, a reload keeps the
     * picked address instead of the server default, and onResume does not preview a goods order again.
     */
    private var useDefaultAddress = true

    /**
     * Must be called before the fragment first resumes, because onResume reads both values; a null
     * orderId reaches the presenter as an empty string.
     */
    fun setOrderParams(orderId: String?, sourceType: String?) {
        this.orderId = orderId
        this.sourceType = sourceType
    }

    override fun getLayoutId(): Int {
        return R.layout.order_detail_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        presenter = OrderPresenter()
        // Attached before any click or resume can happen, so presenter results can reach this
        // fragment's show methods.
        presenter!!.attachView(this)
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "订单详情"
        requireView().findViewById<View>(R.id.commonBottomLine).setBackgroundColor(ColorUtils.getColorInt(R.color.c_EEEEEE))
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        // The "1" argument is passed to ReceiveAddressActivity as it stands; the chosen address
        // comes back through onActivityResult.
        requireView().findViewById<View>(R.id.addressLayout).setIntervalClickListener {
            ReceiveAddressActivity.start(activity, "1")
        }
        // Both pay-type rows only change paymentType and the check icons; nothing is sent until
        // the pay button is pressed.
        requireView().findViewById<View>(R.id.payTypeWeChatLayout).setIntervalClickListener {
            paymentType = "2"
            refreshPayType()
        }
        requireView().findViewById<View>(R.id.payTypeAlipayLayout).setIntervalClickListener {
            paymentType = "1"
            refreshPayType()
        }
        requireView().findViewById<View>(R.id.payMoneyPayNow).setIntervalClickListener {
            // Checked first, so neither buying nor paying starts without an address.
            if (addressId.isNullOrEmpty()) {
                ToastUtils.showShort("请选择地址")
                return@setIntervalClickListener
            }
            // A preview is turned into an order by buyOrder, and sourceType switches to "order"
            // right away, so a second click or the next resume treats the page as a stored order.
            if (sourceType == "goods") {
                sourceType = "order"
                presenter?.buyOrder(true, orderId, "1", paymentType, addressId)
            } else {
                // For a stored order the pay request is built from the detail that was loaded
                // last.
                showOrderDetailUpdate(detailModel)
            }
        }
        // Sends cancelOrder with the current orderId; the button sits in shopReceivedLayout, which
        // only the "2" status branch shows.
        requireView().findViewById<View>(R.id.shopReceivedNow).setIntervalClickListener {
            presenter?.cancelOrder(orderId)
        }
    }

    /**
     * Sets both check icons from paymentType, and leaves them unchanged for values other than "1"
     * and "2".
     */
    private fun refreshPayType() {
        if (paymentType == "2") {
            requireView().findViewById<ImageView>(R.id.payTypeWeChatSelect).setImageResource(R.mipmap.icon_order_pay_select)
            requireView().findViewById<ImageView>(R.id.payTypeAlipaySelect).setImageResource(R.mipmap.icon_order_pay_unselect)
        } else if (paymentType == "1") {
            requireView().findViewById<ImageView>(R.id.payTypeWeChatSelect).setImageResource(R.mipmap.icon_order_pay_unselect)
            requireView().findViewById<ImageView>(R.id.payTypeAlipaySelect).setImageResource(R.mipmap.icon_order_pay_select)
        }
    }

    /**
     * Turns an order into a payment request for the selected type, taking order_id from orderInfo.
     * The WeChat path first needs the app to be present, while the Alipay path goes straight to
     * getPayInfo.
     */
    override fun showOrderDetailUpdate(orderInfoModel: OrderDetailInfoModel?) {
        if (paymentType == "2") {
            // createApi may return null, and a null api is treated like a missing WeChat app: only
            // a toast is shown and nothing is requested.
            val api = WxApiHelper.createApi(context)
            if (api == null || !api.isWXAppInstalled) {
                ArenaToast.toast("请先安装微信客户端")
            } else {
                presenter?.getWxPayInfo(orderInfoModel?.orderInfo?.order_id)
            }
        } else if (paymentType == "1") {
            presenter?.getPayInfo(orderInfoModel?.orderInfo?.order_id)
        }
    }

    /**
     * Fills the page from a preview: no order number, order info or received panel, only the pay
     * type and the pay bar. A response that arrives after the view is gone, or a null one, is
     * ignored.
     */
    override fun showOrderCreateDetail(response: OrderCreateDetailInfo?) {
        if (isUnSafeState()) {
            return
        }
        if (response == null) {
            return
        }
        setOrderNumVisibility(View.GONE, View.GONE, View.GONE, View.GONE)
        setPayTypeLayoutVisibility(View.VISIBLE)
        setOrderInfoVisibility(View.GONE, View.GONE, View.GONE)
        setPayMoneyVisibility(View.VISIBLE, View.GONE)
        // Without an address only a prompt is shown and addressId keeps its value, so the pay
        // button keeps asking until one is picked.
        if (response.address == null) {
            requireView().findViewById<TextView>(R.id.addressAddress).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.addressPhoneOrName).text = "您还没有填写收货地址，请尽快填写"
        } else {
            requireView().findViewById<TextView>(R.id.addressAddress).visibility = View.VISIBLE
            addressId = response.address.id
            requireView().findViewById<TextView>(R.id.addressPhoneOrName).text =
                response.address.name + " " + response.address.tel
            requireView().findViewById<TextView>(R.id.addressAddress).text =
                response.address.province + " " + response.address.city + " " + response.address.county + " " +
                response.address.address
        }
        // A missing details block stops here, after the address has been filled but before the
        // goods and price views are touched.
        val details = response.details ?: return
        requireView().findViewById<WebImageView>(R.id.goodsPicture).setImageURI(details.images)
        requireView().findViewById<TextView>(R.id.goodsName).text = details.title
        requireView().findViewById<TextView>(R.id.goodsSpecBase).text = details.spec_base
        requireView().findViewById<TextView>(R.id.goodsPrice).text = "¥" + details.price
        requireView().findViewById<TextView>(R.id.goodsOriginalPrice).text = "¥" + details.original_price
        // OR-ing the strike-through flag keeps the other paint flags, and setting it again on a
        // later refresh changes nothing.
        requireView().findViewById<TextView>(R.id.goodsOriginalPrice).paintFlags =
            requireView().findViewById<TextView>(R.id.goodsOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.goodsFreight).text = "+¥" + details.express_price
        requireView().findViewById<TextView>(R.id.goodsAmountPay).text = "¥" + details.total_price
        // The pay bar shows the bare total, while the goods block shows it with the ¥ sign.
        requireView().findViewById<TextView>(R.id.payMoneyPrice).text = details.total_price
        requireView().findViewById<TextView>(R.id.payMoneyOriginalPrice).text = "¥" + details.original_price
        requireView().findViewById<TextView>(R.id.payMoneyOriginalPrice).paintFlags =
            requireView().findViewById<TextView>(R.id.goodsOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * The arrow image is shown only while the address row can be used.
     */
    private fun setAddressLayoutEnabled(enabled: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.addressLayout).isEnabled = enabled
        requireView().findViewById<ImageView>(R.id.addressImg2).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Fills the page from a stored order and picks the panels by orderInfo.status; a null or
     * unknown status leaves the panels as they were. Calls after the view is gone, or with null,
     * are ignored, and otherwise the model is kept for the pay button.
     */
    @SuppressLint("SetTextI18n")
    override fun showOrderDetail(detailModel: OrderDetailInfoModel?) {
        if (isUnSafeState()) {
            return
        }
        if (detailModel == null) {
            return
        }
        this.detailModel = detailModel
        // For a stored order the pay-type rows are disabled; only the "0" branch redraws the check
        // icons, from payment_id.
        requireView().findViewById<LinearLayout>(R.id.payTypeWeChatLayout).isEnabled = false
        requireView().findViewById<LinearLayout>(R.id.payTypeAlipayLayout).isEnabled = false
        // Once the user has picked an address, the server's address is skipped and addressId keeps
        // the picked one.
        if (useDefaultAddress) {
            useDefaultAddress = true
            if (detailModel.addressInfo != null) {
                requireView().findViewById<TextView>(R.id.addressAddress).visibility = View.VISIBLE
                addressId = detailModel.addressInfo.address_id
                requireView().findViewById<TextView>(R.id.addressPhoneOrName).text =
                    detailModel.addressInfo.name + " " + detailModel.addressInfo.tel
                requireView().findViewById<TextView>(R.id.addressAddress).text =
                    detailModel.addressInfo.province + " " + detailModel.addressInfo.city + " " + detailModel.addressInfo.county + " " +
                    detailModel.addressInfo.address
            }
        }
        if (detailModel.orderDetailInfo != null) {
            requireView().findViewById<WebImageView>(R.id.goodsPicture).setImageURI(detailModel.orderDetailInfo.images)
            requireView().findViewById<TextView>(R.id.goodsName).text = detailModel.orderDetailInfo.title
            requireView().findViewById<TextView>(R.id.goodsSpecBase).text = detailModel.orderDetailInfo.spec
            requireView().findViewById<TextView>(R.id.goodsPrice).text = "¥" + detailModel.orderDetailInfo.price
            requireView().findViewById<TextView>(R.id.goodsOriginalPrice).text =
                "¥" + detailModel.orderDetailInfo.original_price
            requireView().findViewById<TextView>(R.id.goodsOriginalPrice).paintFlags =
                requireView().findViewById<TextView>(R.id.goodsOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.payMoneyOriginalPrice).text =
                "¥" + detailModel.orderDetailInfo.original_price
            requireView().findViewById<TextView>(R.id.payMoneyOriginalPrice).paintFlags =
                requireView().findViewById<TextView>(R.id.goodsOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (detailModel.orderInfo != null) {
            requireView().findViewById<TextView>(R.id.goodsFreight).text = "+¥" + detailModel.orderInfo.increase_price
            requireView().findViewById<TextView>(R.id.goodsAmountPay).text = "¥" + detailModel.orderInfo.total_price
            requireView().findViewById<TextView>(R.id.payMoneyPrice).text = detailModel.orderInfo.total_price
            // The server's payment_id replaces the user's choice on every load, and null falls
            // back to "2".
            paymentType = detailModel.orderInfo.payment_id ?: "2"
            // From here on, requests use the server's order id instead of the one given by
            // setOrderParams.
            orderId = detailModel.orderInfo.order_id
            requireView().findViewById<TextView>(R.id.orderInfoNum).text =
                "订单编号：" + detailModel.orderInfo.order_id
            if (detailModel.orderInfo.created_at.isNullOrEmpty()) {
                // Without a creation time, show the expiry time minus 15 minutes
                val endTimeMillis = DateUtils.parseDateTime(detailModel.orderInfo.expire_time)
                // Example: an expire_time that parses to 12:30:00, minus 15 * 60000 = 900000 ms,
                // is shown as 12:15:00 in the format of DateUtils.
                val startDatTimeMillis = DateUtils.formatFullDateTime(endTimeMillis - 15 * 60000L)
                requireView().findViewById<TextView>(R.id.orderInfoPayTime).text = "下单时间：$startDatTimeMillis"
            } else {
                requireView().findViewById<TextView>(R.id.orderInfoPayTime).text = "下单时间：" + detailModel.orderInfo.created_at
            }
        }
        // The two full-width spaces pad the two-character label to the width of four-character
        // labels such as the pay-type line.
        val builder = StringBuilder()
        builder.append("实")
        builder.append("　　")
        builder.append("付：")
        // Cancelled before the status switch, so a reload never leaves an older countdown running
        // beside a new one.
        countDownTimer?.cancel()
        // Each branch sets every panel through the four visibility helpers and enables or disables
        // the address row, so moving to another status on reload leaves nothing of the previous
        // one visible.
        when (detailModel.orderInfo?.status) {
            "0" -> {
                setOrderNumVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE)
                setPayTypeLayoutVisibility(View.VISIBLE)
                setOrderInfoVisibility(View.GONE, View.VISIBLE, View.GONE)
                setPayMoneyVisibility(View.VISIBLE, View.GONE)
                setAddressLayoutEnabled(true)
                refreshPayType()
                requireView().findViewById<TextView>(R.id.orderNumContent).text = "您已下单，请及时完成支付"
                // orderInfo is known to be non-null here because the status was read from it.
                // Example: an expiry at 10:05:00 and a current time of 10:00:00 give 300000 ms,
                // ticking every 1000 ms; an expiry already past gives zero or less, and
                // CountDownTimer then finishes at once.
                val endTimeMillis = DateUtils.parseDateTime(detailModel.orderInfo!!.expire_time)
                val durationMillis = endTimeMillis - DateUtils.currentTimeMillis()
                countDownTimer = object : CountDownTimer(durationMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        requireView().findViewById<TextView>(R.id.orderNumTips).text =
                            "若您在" + DateUtils.formatDurationMinSec(millisUntilFinished) + "内尚未支付，订单将被取消"
                    }

                    // When time runs out, the fragment asks the presenter to delete the order by
                    // its current id.
                    override fun onFinish() {
                        presenter?.deleteOrder(orderId ?: "")
                    }
                }.start()
            }

            "1" -> {
                // This branch and "3" show the real pay, order number and pay-type rows; the pay
                // method and trade number are filled only when payInfo is present.
                setOrderNumVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE)
                setPayTypeLayoutVisibility(View.GONE)
                setOrderInfoVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE)
                setPayMoneyVisibility(View.GONE, View.GONE)
                setAddressLayoutEnabled(false)
                requireView().findViewById<TextView>(R.id.orderNumContent).text = "支付成功，商家正在拼命的发货"
                requireView().findViewById<TextView>(R.id.orderInfoRealPay).text = builder.toString() + "¥" + detailModel.orderInfo!!.total_price
                if (detailModel.payInfo != null) {
                    requireView().findViewById<TextView>(R.id.orderInfoPayType).text = "支付方式：" + detailModel.payInfo.payment_name
                    requireView().findViewById<TextView>(R.id.orderInfoPayTypeNum).text =
                        "交易单号：" + detailModel.payInfo.trade_no
                }
            }

            "2" -> {
                // Only this branch shows orderNumValue with the express number, and the received
                // panel with its auto-confirm time and button.
                setOrderNumVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE)
                setPayTypeLayoutVisibility(View.GONE)
                setOrderInfoVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE)
                setPayMoneyVisibility(View.GONE, View.VISIBLE)
                setAddressLayoutEnabled(false)
                requireView().findViewById<TextView>(R.id.orderNumContent).text =
                    "已发货，" + detailModel.expressInfo?.name + "单号"
                requireView().findViewById<TextView>(R.id.orderNumValue).text =
                    detailModel.orderInfo!!.express_number.toString()
                requireView().findViewById<TextView>(R.id.orderInfoRealPay).text = builder.toString() + "¥" + detailModel.orderInfo!!.total_price
                requireView().findViewById<TextView>(R.id.shopReceivedTime).text = "截止到" + detailModel.orderInfo!!.confirm_time + "自动确认"
                if (detailModel.payInfo != null) {
                    requireView().findViewById<TextView>(R.id.orderInfoPayType).text = "支付方式：" + detailModel.payInfo.payment_name
                    requireView().findViewById<TextView>(R.id.orderInfoPayTypeNum).text =
                        "交易单号：" + detailModel.payInfo.trade_no
                }
            }

            "3" -> {
                // The same panels as "1", but without the success icon.
                setOrderNumVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE)
                setPayTypeLayoutVisibility(View.GONE)
                setOrderInfoVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE)
                setPayMoneyVisibility(View.GONE, View.GONE)
                setAddressLayoutEnabled(false)
                requireView().findViewById<TextView>(R.id.orderNumContent).text = "已收货，订单完成"
                requireView().findViewById<TextView>(R.id.orderInfoRealPay).text = builder.toString() + "¥" + detailModel.orderInfo!!.total_price
                if (detailModel.payInfo != null) {
                    requireView().findViewById<TextView>(R.id.orderInfoPayType).text = "支付方式：" + detailModel.payInfo.payment_name
                    requireView().findViewById<TextView>(R.id.orderInfoPayTypeNum).text =
                        "交易单号：" + detailModel.payInfo.trade_no
                }
            }

            "4" -> {
                // Shows the status line, the tip and the order number and time row; payment and
                // address editing are closed.
                setOrderNumVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE)
                setPayTypeLayoutVisibility(View.GONE)
                setOrderInfoVisibility(View.GONE, View.VISIBLE, View.GONE)
                setPayMoneyVisibility(View.GONE, View.GONE)
                setAddressLayoutEnabled(false)
                requireView().findViewById<TextView>(R.id.orderNumContent).text = "订单已取消"
                requireView().findViewById<TextView>(R.id.orderNumTips).text = "支付已超时，订单已被取消"
            }
        }
    }

    /**
     * Receives WeChat pay data from the presenter. The loading dialog is closed before the null
     * check, so a null response does not leave it on screen, and sdkData is handed to PayLauncher
     * with the host activity.
     */
    override fun showWxPayInfo(response: WXPayInfoResponse?) {
        if (isUnSafeState()) {
            return
        }
        dismissLoadingFloatDialog()
        if (response == null) {
            return
        }
        PayLauncher.getInstance(activity!!).payWithSdkData(response.sdkData, activity!!)
    }

    /**
     * Hands the whole response to PayLauncher instead of only its sdkData; the loading dialog is
     * likewise closed before the null check.
     */
    override fun showWxPayResult(response: WXPayInfoResponse?) {
        if (isUnSafeState()) {
            return
        }
        dismissLoadingFloatDialog()
        if (response == null) {
            return
        }
        PayLauncher.getInstance(activity!!).payWithResponse(response)
    }

    /**
     * An empty state triggers a plain detail load by the current orderId, whatever sourceType is.
     */
    override fun showEmptyState() {
        presenter?.loadOrderDetail(orderId ?: "")
    }

    /**
     * Takes View visibility constants for the status box, its success icon, its number and its
     * tip; each status branch passes its own combination.
     */
    private fun setOrderNumVisibility(
        containerVisibility: Int,
        successVisibility: Int,
        valueVisibility: Int,
        tipsVisibility: Int
    ) {
        requireView().findViewById<ConstraintLayout>(R.id.orderNumLayout).visibility = containerVisibility
        requireView().findViewById<ImageView>(R.id.orderNumSuccess).visibility = successVisibility
        requireView().findViewById<TextView>(R.id.orderNumValue).visibility = valueVisibility
        requireView().findViewById<TextView>(R.id.orderNumTips).visibility = tipsVisibility
    }

    private fun setPayTypeLayoutVisibility(visibility: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.payTypeLayout).visibility = visibility
    }

    /**
     * Rows for the real pay amount, the order number and time, and the pay type.
     */
    private fun setOrderInfoVisibility(realPayVisibility: Int, numVisibility: Int, payTypeVisibility: Int) {
        requireView().findViewById<LinearLayout>(R.id.orderInfoChildRealPay).visibility = realPayVisibility
        requireView().findViewById<LinearLayout>(R.id.orderInfoChildNumOrTime).visibility = numVisibility
        requireView().findViewById<LinearLayout>(R.id.orderInfoChildPayType).visibility = payTypeVisibility
    }

    /**
     * The pay bar and the received panel are set together, and no caller makes both visible.
     */
    private fun setPayMoneyVisibility(containerVisibility: Int, receivedVisibility: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.payMoneyLayout).visibility = containerVisibility
        requireView().findViewById<ConstraintLayout>(R.id.shopReceivedLayout).visibility = receivedVisibility
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so any request ending with RESULT_SELECTED is handled as an
        // address pick.
        if (resultCode == ReceiveAddressActivity.RESULT_SELECTED) {
            // Cleared before the page refreshes, so the reload of onResume, which runs after this
            // result, does not overwrite the choice.
            useDefaultAddress = false
            // The extra is read as a ReceiveAddressInfo, then shown and stored in the same way as
            // the server's addresses.
            val selectAddress = data?.extras?.get(ReceiveAddressActivity.EXTRA_SELECTED) as ReceiveAddressInfo
            requireView().findViewById<TextView>(R.id.addressAddress).visibility = View.VISIBLE
            addressId = selectAddress.id
            requireView().findViewById<TextView>(R.id.addressPhoneOrName).text =
                selectAddress.name + " " + selectAddress.tel
            requireView().findViewById<TextView>(R.id.addressAddress).text =
                selectAddress.province + " " + selectAddress.city + " " + selectAddress.county + " " + selectAddress.address
            // The picked address is sent at once with the current orderId, before the user presses
            // pay.
            presenter?.submitOrderRequest(orderId, addressId)
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * The status bar fills the orderDetailStatus view in white, with dark icons when
     * requireContext().isLight() is true.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.orderDetailStatus))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        // The countdown is cancelled here as well, so onTick and onFinish stop once the fragment
        // is destroyed.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the payment app, so the order status is
        // refreshed. Only the preview of an order not yet created from goods is skipped once the
        // user has picked an address, as it would put back the default address.
        if (useDefaultAddress || sourceType != "goods") {
            if (sourceType == "goods") {
                presenter?.createOrder(orderId ?: "")
            } else {
                presenter?.loadOrderDetail(orderId ?: "")
            }
        }
    }
}
