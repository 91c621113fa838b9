/*
 * Describes the score-record request: its URL joins the API domain with the user score path, and
 * scoreRecordType gives the Gson list type used to parse the response.
 */
package com.cynoria.modules.mine.business.score.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * 积分记录请求
 */
class ScoreRecordRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/score/info"
    }

    companion object {
        fun scoreRecordType(): Type {
            return object : TypeToken<List<UserScoreRecordModel>>() {}.type
        }
    }
}
