/*
 * Request for the football filter endpoint under VAPI_DOMAIN; the companion supplies the Gson Type
 * for parsing the reply as a ConditionModel list.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

@Keep
class SoccerConditionReq : BaseRequest() {

    companion object {

        fun getConditionListType(): Type = object : TypeToken<List<ConditionModel>>() {}.type
    }

    override fun generateUrl(): String {
        return "${DomainState.VAPI_DOMAIN}/new-match/football/filter"
    }
}
