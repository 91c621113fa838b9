/*
 * Supplies the period list endpoint URL and a Gson Type for decoding its payload as a list of
 * FourteenIssueInfo.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class FourteenIssueListRequest : BaseRequest(){

    companion object{
        /**
         * Creates a new anonymous TypeToken on each call, so the element type survives erasure.
         */
        fun typeOfIssueInfoList(): Type {
            return object : TypeToken<List<FourteenIssueInfo>>() {}.type
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/sfc/sfc-list"
    }
}
