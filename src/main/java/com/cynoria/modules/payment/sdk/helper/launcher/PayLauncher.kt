package com.cynoria.modules.payment.sdk.helper.launcher

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.mine.business.wallet.model.RechargePayRequest
import com.cynoria.modules.mine.business.wallet.model.WXPayInfoResponse
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Hands an order the backend prepared to the payment SDKs: WeChat takes the signed pay data of a
 * [WXPayInfoResponse] (its answer comes back through the WeChat entry activity as
 * "app_wx_pay_result"), Alipay takes the order string in sdk_data and its answer is posted here
 * as "app_ali_pay_result" ("0" paid, "1" not). A wallet recharge first asks the backend
 * (/wallet/recharge/pay) for that data, by recharge config or by a typed amount.
 */
class PayLauncher private constructor(private val activity: Activity) {

    /** WeChat pay with the backend's pay data. */
    fun startWxPay(info: WXPayInfoResponse) {
        val request = PayReq().apply {
            appId = info.appid
            partnerId = info.partnerid
            prepayId = info.prepayid
            nonceStr = info.noncestr
            timeStamp = info.timestamp
            packageValue = info.packageName
            sign = info.sign
        }
        val api = WXAPIFactory.createWXAPI(activity, info.appid)
        api.registerApp(info.appid)
        api.sendReq(request)
    }

    fun handleResponse(info: WXPayInfoResponse) = startWxPay(info)

    fun payWithResponse(info: WXPayInfoResponse) = startWxPay(info)

    /** Alipay with the order string (sdk_data); the SDK call blocks, so it runs off the main thread. */
    fun startAliPay(sdkData: String?, activity: Activity) {
        if (sdkData.isNullOrEmpty()) return
        Thread {
            val result = PayTask(activity).payV2(sdkData, true)
            val paid = result["resultStatus"] == ALIPAY_SUCCESS
            activity.runOnUiThread {
                LiveEventBus.get<String>("app_ali_pay_result").post(if (paid) "0" else "1")
            }
        }.start()
    }

    fun payWithSdkData(sdkData: String?, activity: Activity) = startAliPay(sdkData, activity)

    /**
     * Pay data as one string: a WeChat pay JSON (it names an appid) goes to WeChat, anything else
     * is an Alipay order string.
     */
    fun launch(sdkData: String?, activity: Activity) {
        if (sdkData.isNullOrEmpty()) return
        val wx = if (sdkData.trimStart().startsWith("{")) WXPayInfoResponse.parse(sdkData) else null
        if (!wx?.appid.isNullOrEmpty()) {
            startWxPay(wx!!)
        } else {
            startAliPay(sdkData, activity)
        }
    }

    /** Recharges the wallet through WeChat: by recharge config [configId], or by [custom] amount. */
    fun payWechat(configId: String?, payLid: String?, custom: String?) {
        requestRecharge(RechargePayRequest(configId, CHANNEL_WECHAT, payLid, custom)) { startWxPay(it) }
    }

    /** Recharges the wallet through Alipay: by recharge config [configId], or by [custom] amount. */
    fun payAlipay(configId: String?, activity: Activity, custom: String?) {
        requestRecharge(RechargePayRequest(configId, CHANNEL_ALIPAY, null, custom)) {
            startAliPay(it.sdkData, activity)
        }
    }

    private fun requestRecharge(request: RechargePayRequest, onPayData: (WXPayInfoResponse) -> Unit) {
        NetworkClient.getInstance().send(request, object : BusinessResponseCallback<WXPayInfoResponse>() {
            override fun onSuccess(data: WXPayInfoResponse?) {
                if (activity.isFinishing || data == null) return
                onPayData(data)
            }

            override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                if (activity.isFinishing) return
                ArenaToast.toast(businessException?.msg ?: "支付失败")
            }
        })
    }

    companion object {
        private const val ALIPAY_SUCCESS = "9000"
        const val CHANNEL_WECHAT = "wechat_pay"
        const val CHANNEL_ALIPAY = "ali_pay"

        fun getInstance(activity: Activity) = PayLauncher(activity)

        fun create(activity: Activity) = PayLauncher(activity)

        fun launchFor(activity: Activity) = PayLauncher(activity)
    }
}
