/*
 * Posts a bind or an unbind of a match to the current group; one class serves both actions by
 * switching the URL, while the parameters stay the same.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

import java.util.HashMap

/**
 * 群比赛绑定或取消绑定
 */
class ToggleGroupMatch(private val bind: Boolean, private val matchId: String?) : BaseRequest() {
    override fun getMethod() = RequestMethod.POST
    /**
     * The bind flag picks the path: true appends /group/master/add-match and false appends
     * /group/master/cancel-match.
     */
    override fun generateUrl() = DomainState.API_DOMAIN + if (bind)
        "/group/master/add-match" else "/group/master/cancel-match"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null match id is sent as an empty string for either action.
        params.put("match_id", matchId ?: "")
    }
}
