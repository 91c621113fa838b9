/*
 * Queries a recharge by sending the order id as trade_no to the wallet recharge query endpoint,
 * with the method left to BaseRequest.
 */
package com.cynoria.modules.mine.business.combo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

// 充值查询 trade_no
class RechargeQueryRequest(private val orderId: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String?, Any?>) {
        super.addParams(params)
        // A null order id becomes an empty string.
        params["trade_no"] = orderId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/recharge/query"
    }
}
