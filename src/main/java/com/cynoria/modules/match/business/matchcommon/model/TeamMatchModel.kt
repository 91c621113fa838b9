/*
 * Gson model of one team match, mapping the JSON snake_case keys onto nullable fields; every field
 * stays null when its key is missing, and @Keep keeps the class from being stripped or renamed.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// 比赛模型
@Keep
class TeamMatchModel : MatchBaseTeamBattleModel() {

    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("is_collect")
    var isCollect: Int? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("status_code")
    var statusCode: String? = null

    @SerializedName("time_update")
    var timeUpdate: String? = null

    @SerializedName("time_running")
    var timeRunning: String? = null

    @SerializedName("time_played")
    var timePlayed: String? = null

}
