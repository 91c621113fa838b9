/*
 * Request for the hot-streak home data, where days is optional in effect because an empty string
 * leaves the key out.
 */
package com.cynoria.modules.data.business.model

import android.text.TextUtils

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class StreakHomeRequest(
    private val days: String
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // For example, days = "" adds nothing, while days = "7" puts days=7 into the parameters.
        if (!TextUtils.isEmpty(days)) {
            params["days"] = days
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/hot-streak-home"
    }
}
