/*
 * Request for one ball circle's header, sending its id as ball_circle_id to the header path on the
 * configured API domain.
 */
package com.cynoria.modules.home.business.ballcircle.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.util.HashMap

class BallCircleHeaderRequest(private val ballCircleId: String) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        params["ball_circle_id"] = ballCircleId
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/ball-circle/header"
    }
}
