/*
 * Builds a POST request to the wallet consume buy endpoint, adding the combo id as pay_lid to the
 * base parameters.
 */
package com.cynoria.modules.mine.business.combo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

//付费功能-购买  pay_lid Post
class BuyComboRequest(private val comboId: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String?, Any?>) {
        super.addParams(params)
        // A null combo id is sent as an empty string.
        params["pay_lid"] = comboId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/consume/buy"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
