/*
 * Requests finished basketball odds for a date and book id on the VAPI domain, always with the
 * first flag set.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketOddsEndRequest(
    private val dateStr: String?,
    private var bookId: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        params["date"] = dateStr ?: ""
        params["book_id"] = bookId ?: ""
        // Sent as the string "1", whereas the detail request sends its flag as an Int.
        params["is_first"] = "1"
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/new-match/basketball-odds/end"
    }
}
