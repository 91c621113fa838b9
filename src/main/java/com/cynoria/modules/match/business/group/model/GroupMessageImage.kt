/*
 * Posts a chat image message to a group, passing the image as a string value alongside the group
 * id.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

import java.util.HashMap

/**
 * 发送聊天图片
 */
class GroupMessageImage(private val groupId: String?, private val image: String?) : BaseRequest() {
    override fun getMethod() = RequestMethod.POST
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/message/image"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("group_id", groupId ?: "")
        // Both values become empty strings when null, and the image is sent as a string parameter,
        // not as file bytes.
        params.put("image", image ?: "")
    }
}
