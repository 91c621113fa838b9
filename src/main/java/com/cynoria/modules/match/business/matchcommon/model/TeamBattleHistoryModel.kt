/*
 * Head-to-head history row: inherits the shared score, team and display logic and adds status,
 * status code and match id.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TeamBattleHistoryModel: MatchBaseTeamBattleModel() {

    @SerializedName("status")
    var status: String? = null

    @SerializedName("match_id")
    var matchId: String?  = null

    @SerializedName("status_code")
    var statusCode: String?  = null
}
