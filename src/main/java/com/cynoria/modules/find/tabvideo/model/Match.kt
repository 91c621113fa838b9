/*
 * Holds one match's team ids and names, scores, match id, time, sport, tournament id and status,
 * filled by Gson from JSON keys named in each @SerializedName. Every field is nullable with a null
 * default, so a missing key leaves null rather than failing. Scores and time stay strings; only
 * status and status_code are Int.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Match(
    @SerializedName("away_team_id")
    val away_team_id: String?=null,
    @SerializedName("away_team_name")
    val away_team_name: String?=null,
    @SerializedName("away_team_normal_time_score")
    val away_team_normal_time_score: String?=null,
    @SerializedName("away_team_score")
    val away_team_score: String?=null,
    @SerializedName("home_team_id")
    val home_team_id: String?=null,
    @SerializedName("home_team_name")
    val home_team_name: String?=null,
    @SerializedName("home_team_normal_time_score")
    val home_team_normal_time_score: String?=null,
    @SerializedName("home_team_score")
    val home_team_score: String?=null,
    @SerializedName("match_id")
    val match_id: String?=null,
    @SerializedName("match_time")
    val match_time: String?=null,
    @SerializedName("sport_id")
    val sport_id: String?=null,
    @SerializedName("status")
    val status: Int?=null,
    @SerializedName("status_code")
    val status_code: Int?=null,
    @SerializedName("tournament_id")
    val tournament_id: String?=null
)
