/*
 * Adds no parameters of its own and only points the base request at the open-screen config path.
 */
package com.cynoria.modules.main.business.start.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 启动页开屏配置
 */
class OpenScreenRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/open-screen"
    }
}
