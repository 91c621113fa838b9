/*
 * Gson model of one match record: team names and logos, match and sport ids, tournament, report
 * count and times. Every field is nullable and stays null when its key is absent from the JSON.
 * @Keep keeps the class through shrinking.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UltimateRecordMatchInfo {

    @SerializedName("away_team_logo")
    val away_team_logo: String? = null

    @SerializedName("away_team_name")
    val away_team_name: String? = null

    @SerializedName("home_team_logo")
    val home_team_logo: String? = null

    @SerializedName("home_team_name")
    val home_team_name: String? = null

    @SerializedName("match_id")
    val match_id: String? = null

    @SerializedName("match_time")
    val match_time: String? = null

    @SerializedName("report_num")
    val report_num: String? = null

    @SerializedName("sport_id")
    val sport_id: String? = null

    /**
     * This is the only numeric field; match_time above is kept as a string.
     */
    @SerializedName("start_time")
    val startTime: Long? = null

    @SerializedName("tournament")
    val tournament: String? = null
}
