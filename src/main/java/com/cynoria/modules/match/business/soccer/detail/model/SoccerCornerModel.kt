/*
 * Gson-decoded record of one match with its ids, tournament, time, team names and the home and
 * away counts under the conner_goal keys; SoccerCornerResp groups these into lists.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SoccerCornerModel {
    @SerializedName("match_id")
    val matchId: String? = null

    @SerializedName("match_time")
    val matchTime: String? = null

    /**
     * The JSON keys are spelled conner and must stay so for Gson to fill these; an absent key
     * leaves null rather than 0.
     */
    @SerializedName("home_conner_goal")
    val homeCornerGoal: Int? = null

    @SerializedName("away_conner_goal")
    val awayCornerGoal: Int? = null

    @SerializedName("home_team_id")
    val homeTeamId: String? = null

    @SerializedName("away_team_id")
    val awayTeamId: String? = null

    @SerializedName("tournament_name")
    val tournamentName: String? = null

    @SerializedName("home_team_name")
    val homeTeamName: String? = null

    @SerializedName("away_team_name")
    val awayTeamName: String? = null
}
