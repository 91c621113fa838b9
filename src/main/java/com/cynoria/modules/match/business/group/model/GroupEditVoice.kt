/*
 * Posts a voice change for one group. Only the group id is sent, so the parameters carry no target
 * on or off state.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

import java.util.HashMap

/**
 * 打开语音关闭语音
 */
class GroupEditVoice(private val groupId: String?) : BaseRequest() {
    override fun getMethod() = RequestMethod.POST
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/master/edit-voice"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null group id falls back to an empty string.
        params.put("group_id", groupId ?: "")
    }
}
