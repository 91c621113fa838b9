/*
 * Fetches the group gift configuration and sends no parameters of its own.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 群礼物配置
 */
class GroupGiftConfig : BaseRequest() {
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/gift/config"
}
