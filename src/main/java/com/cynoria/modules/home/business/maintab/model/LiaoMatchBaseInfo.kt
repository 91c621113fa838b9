package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Base facts of a predicted match: ids, start time (ms), state and teams. status is "1" not
 * started, "2" playing, "3" finished; status_code 31 is half time.
 */
@Keep
class LiaoMatchBaseInfo {
    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("status_code")
    var statusCode: String? = null

    @SerializedName("show_score")
    var showScore: LiaoMatchScore? = null

    @SerializedName("home_team")
    var homeTeam: LiaoTeamInfo? = null

    @SerializedName("away_team")
    var awayTeam: LiaoTeamInfo? = null
}

/**
 * The shown score: team1 is the home side, team2 the away side.
 */
@Keep
class LiaoMatchScore {
    @SerializedName("team1")
    var team1: String? = null

    @SerializedName("team2")
    var team2: String? = null
}
