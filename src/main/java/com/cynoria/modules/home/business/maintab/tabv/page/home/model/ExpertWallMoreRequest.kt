/*
 * Builds the paged request for more expert-wall entries; getListType gives the Gson type for
 * reading the response as ProfessorWallUserModel items. Sport id and type are put after the base
 * parameters, so both are always present.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * Description:专家列表
 */
class ExpertWallMoreRequest(
    private val sportId: String?,
    private val type: String?,
    private val page: Int,
    val returnType: String?
) : BaseRequest() {

    companion object {
        fun getListType(): Type {
            return object : TypeToken<List<ProfessorWallUserModel>>() {}.type
        }
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null sportId becomes "1" and a null type becomes "recommend"; an empty string is sent
        // as is.
        params["sport_id"] = sportId ?: "1"
        params["type"] = type ?: "recommend"
        params["page"] = page.toString()
        // return_rate_type is left out entirely when returnType is null.
        returnType?.let {
            params["return_rate_type"] =  returnType
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/home/expert-wall/more"
    }
}
