/*
 * Gson model for the match search response: server time plus the match list, each left null if the
 * JSON omits it.
 */
package com.cynoria.modules.match.business.matchcommon.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchSearchResponse {

    @SerializedName("server_time")
    val serverTime: Long? = null

    @SerializedName("match_list")
    val matchList: List<MatchSearchTeamBean>? = null

}
