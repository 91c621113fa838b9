/*
 * Builds a basketball detail request that puts the book id and first flag both into the parameters
 * and into the URL path.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketDetailRequest(
    private val bookId: String?,
    private val isFirst: Int
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        params["book_id"] = bookId ?: ""
        params["is_first"] = isFirst
    }

    override fun generateUrl(): String {
        // For example, book id 88 and flag 1 give /match/basketball/88_1.json on the DAPI domain.
        return DomainState.DAPI_DOMAIN + "/match/basketball/${bookId}_${isFirst}.json"
    }
}
