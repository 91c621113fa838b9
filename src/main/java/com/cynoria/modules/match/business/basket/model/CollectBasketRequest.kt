/*
 * Sends a basketball collect request with type, date and book id; the date must be non-null, while
 * a null type or book id is sent as an empty string.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class CollectBasketRequest(
    private var type: String?,
    private var date: String,
    private val bookId: String?
) : BaseRequest() {

    private val url = DomainState.API_DOMAIN + "/new-match/basketball/collect"

    override fun generateUrl(): String {
        return url
    }

    override fun addParams(params: HashMap<String, Any>) {
        params["type"] = type ?: ""
        params["date"] = date
        params["book_id"] = bookId ?: ""
    }

}
