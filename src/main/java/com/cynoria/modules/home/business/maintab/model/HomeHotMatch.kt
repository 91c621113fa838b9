/*
 * Gson model for one hot match. It holds the match id and time, the logo and name of each team, a
 * report count and report info, the tournament, and two jump URLs, one for the match and one for
 * its report. The property names copy the snake_case JSON keys.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomeHotMatch {
    @SerializedName("match_id")
    val match_id: String? = null

    @SerializedName("home_team_logo")
    val home_team_logo: String? = null

    @SerializedName("home_team_name")
    val home_team_name: String? = null

    @SerializedName("away_team_logo")
    val away_team_logo: String? = null

    @SerializedName("away_team_name")
    val away_team_name: String? = null

    @SerializedName("match_time")
    val match_time: String? = null

    @SerializedName("report_num")
    val report_num: String? = null

    /**
     * This is a nested object, parsed into HomeHotMatchReportInfo.
     */
    @SerializedName("report_info")
    val report_info: HomeHotMatchReportInfo? = null


    /**
     * This is a nested object, parsed into HomeHotMatchTournament with its id and name.
     */
    @SerializedName("tournament")
    val tournament: HomeHotMatchTournament? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("report_jump_url")
    val report_jump_url: String? = null
}
