/*
 * Posts the out_trade_no to the order-pay endpoint, added after the base parameters.
 */
package com.cynoria.modules.mine.business.wallet.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class WalletPayInfoRequest(
    private var outTradeNo: String?
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // A null trade number is sent as an empty string, not left out.
        params["out_trade_no"] = outTradeNo ?: ""
    }

    public override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/pay/order_pay"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
