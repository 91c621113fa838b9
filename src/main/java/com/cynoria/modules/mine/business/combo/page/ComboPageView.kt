package com.cynoria.modules.mine.business.combo.page

import com.cynoria.modules.mine.business.combo.model.InternalComboResponse
import com.cynoria.modules.mine.business.wallet.model.WXPayInfoResponse

/**
 * What PaymentPresenter tells the subscribe combo page. The presenter calls the show and result
 * names; the page implements the on-names they hand to.
 */
interface ComboPageView {

    /** The combos and the pay channels ("wechat_pay", "ali_pay"); either may be null on failure. */
    fun onComboLoaded(info: InternalComboResponse?, payments: List<String>?)

    /** WeChat's pay data (loadWalletInfo): the signed fields of the response go to WeChat. */
    fun onPayInfo(result: WXPayInfoResponse?)

    /** Alipay's pay data (loadWalletPayInfo): the order string in sdk_data. */
    fun onWxPayInfo(result: WXPayInfoResponse?)

    /** The order's result: 0 paid, else the server's code and message. */
    fun onPayResult(code: Int?, message: String?)

    fun showComboInfo(info: InternalComboResponse?, payments: List<*>?) =
        onComboLoaded(info, payments?.filterIsInstance<String>())

    fun showWalletInfo(result: WXPayInfoResponse?) = onPayInfo(result)

    fun showWalletPayInfo(result: WXPayInfoResponse?) = onWxPayInfo(result)

    fun onComboPurchaseResult(code: Int?, message: String?) = onPayResult(code, message)
}
