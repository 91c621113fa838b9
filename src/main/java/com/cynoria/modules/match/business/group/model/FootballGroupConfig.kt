/*
 * Builds the football group configuration request and picks which configuration to fetch from
 * whether the group is bound to a match.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

/**
 * 足球群直播配置或文章配置
 */
class FootballGroupConfig(private val isGroupBindMatch: Boolean?) : BaseRequest() {
    override fun generateUrl() = "${DomainState.API_DOMAIN}/new-match/football/group"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Only an explicit true sends "default"; false and null both send "live_article".
        params.put("type", if (isGroupBindMatch == true) "default" else "live_article")
    }
}
