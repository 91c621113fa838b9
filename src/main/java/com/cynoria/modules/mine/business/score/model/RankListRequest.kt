/*
 * Describes the level-table request: its URL joins the API domain with the rank config path, and
 * rankListType gives the Gson list type used to parse the response.
 */
package com.cynoria.modules.mine.business.score.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * 等级信息请求
 */
class RankListRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/rank"
    }

    companion object {
        fun rankListType(): Type {
            return object : TypeToken<List<UserRankListModel>>() {}.type
        }
    }
}
