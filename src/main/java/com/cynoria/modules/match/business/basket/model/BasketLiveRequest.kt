/*
 * Fetches live basketball matches for a type by GET, stamping the parameters with the current time
 * each time they are built.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import java.util.Calendar

class BasketLiveRequest(
    private var type: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        params["type"] = type ?: ""
        // The current time in whole epoch seconds; integer division drops the milliseconds, so
        // 5,999 ms gives 5.
        params["ct"] = Calendar.getInstance().timeInMillis / 1000

    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball/live"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }

}
