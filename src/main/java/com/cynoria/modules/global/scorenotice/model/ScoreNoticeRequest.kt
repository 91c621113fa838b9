/*
 * Builds the score notice request against API_DOMAIN. It adds record_id from endId to the base
 * parameters only when endId is non-null, so a null endId sends the base parameters alone.
 */
package com.cynoria.modules.global.scorenotice.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

class ScoreNoticeRequest(private val endId: Int?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        endId?.let { params["record_id"] = it }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/score/notice"
    }
}
