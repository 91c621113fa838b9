/*
 * Paged request for a ball circle's list, sending list type, page and id to the list path on the
 * API domain.
 */
package com.cynoria.modules.home.business.ballcircle.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.util.HashMap

class BallCircleListRequest(
    private val listType: Int,
    private val page: Int,
    private val ballCircleId: String?
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        // A null id is sent as an empty string; page size is fixed at 10.
        params["ball_circle_id"] = ballCircleId ?: ""
        params["type"] = listType
        params["page"] = page
        params["size"] = 10
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/ball-circle/list"
    }
}
