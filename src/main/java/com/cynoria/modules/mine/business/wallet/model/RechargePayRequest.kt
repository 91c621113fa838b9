/*
 * Posts a wallet recharge and always sends the channel, along with either a custom amount or a
 * preset config and its pay_lid.
 */
package com.cynoria.modules.mine.business.wallet.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class RechargePayRequest(
    private val configId: String?,
    private val payType: String,
    private val payLid: String?,
    private val custom: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // A custom amount is sent instead of a preset recharge config.
        if (custom != null && custom.isNotEmpty()) {
            params["channel"] = payType
            params["recharge_amount"] = custom
        } else {
            // This branch covers a null or empty custom value; here a null configId or payLid is
            // sent as an empty string.
            params["config_id"] = configId ?: ""
            params["channel"] = payType
            params["pay_lid"] = payLid ?: ""
        }
    }

    public override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/recharge/pay"
    }

    /**
     * Overridden so that this payment request is always sent as POST.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
