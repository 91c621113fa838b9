/*
 * Builds the basketball odds schedule request on the VAPI domain. It sends the date and book id,
 * turning nulls into empty strings, plus a fixed is_first value of 1.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketOddsScheduleRequest(private val date: String?, private val bookId: String?) : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/new-match/basketball-odds/schedule"
    }

    override fun addParams(params: HashMap<String, Any>) {
        // Keeps any parameters the base request adds before these three are put in.
        super.addParams(params)
        params["date"] = date ?: ""
        params["book_id"] = bookId ?: ""
        params["is_first"] = 1
    }
}
