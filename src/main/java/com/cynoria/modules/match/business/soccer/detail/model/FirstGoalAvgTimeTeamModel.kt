/*
 * Gson-mapped set of six nullable Float averages: one scored and one conceded value for each of
 * the home, away and total splits. Property names match the JSON keys exactly, and a missing key
 * leaves that value null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FirstGoalAvgTimeTeamModel {
    @SerializedName("home_scored_first_time_avg")
    val home_scored_first_time_avg: Float? = null

    @SerializedName("home_conceded_first_time_avg")
    val home_conceded_first_time_avg: Float? = null

    @SerializedName("away_scored_first_time_avg")
    val away_scored_first_time_avg: Float? = null

    @SerializedName("away_conceded_first_time_avg")
    val away_conceded_first_time_avg: Float? = null

    @SerializedName("total_scored_first_time_avg")
    val total_scored_first_time_avg: Float? = null

    @SerializedName("total_conceded_first_time_avg")
    val total_conceded_first_time_avg: Float? = null

}
