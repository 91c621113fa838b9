/*
 * Builds a POST follow or unfollow request: action 0 selects the cancel endpoint and 1 the add
 * endpoint under the API domain, with ids sent as relation_uid.
 */
package com.cynoria.modules.mine.service.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import java.util.HashMap

/**
 * @param action
 * 操作类型 0取消关注 1添加关注
 */
class UserFollowRequest (private val action: Int, private val ids: String) : BaseRequest() {
    override fun generateUrl(): String {
        return when (action) {
            0 -> "${DomainState.getAPI_DOMAIN()}/user/follow/cancel" //取消关注
            1 -> "${DomainState.getAPI_DOMAIN()}/user/follow/add" //添加关注
            else -> ""
        }
    }

    override fun addParams(p_editor_params: HashMap<String, Any>) {
        p_editor_params.put("relation_uid", ids)
    }

    /**
     * Appends a success or failure suffix to the action's title; for any other action the URL is
     * empty and this returns null.
     */
    fun buildResultMessage(p_result: Boolean): String? {
        var l_title = when (action) {
            0 -> "取消关注"
            1 -> "关注"
            else -> null
        }
        return l_title?.let { it + if (p_result) "成功" else "失败" }
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
