/*
 * Gson model for one hot-match list entry, covering teams, scores, status, links, tournament,
 * goals and reports. Every field is nullable, so a missing JSON key leaves null. Only the start
 * time is transformed on read, and is_collect is the one field that can change after parsing.
 */
package com.cynoria.modules.match.business.hot.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HotMatchListItemModel {
    // Server sends seconds; exposed in milliseconds
    @SerializedName("start_time")
    private val rawStartTime : Long? = null
    /**
     * Converted on every read rather than stored, so a raw 90 reads as 90000. A missing start_time
     * key stays null instead of becoming zero.
     */
    val start_time : Long? get() = rawStartTime?.times(1000)

    @SerializedName("tournament")
    val tournament : HotMatchTournamentModel? = null
    @SerializedName("anime_url")
    val anime_url : String? = null
    @SerializedName("home_team_id")
    val home_team_id : String? = null
    @SerializedName("home_team_logo")
    val home_team_logo : String? = null
    @SerializedName("home_team_name")
    val home_team_name : String? = null
    @SerializedName("away_team_id")
    val away_team_id : String? = null
    @SerializedName("away_team_logo")
    val away_team_logo : String? = null
    @SerializedName("away_team_name")
    val away_team_name : String? = null
    @SerializedName("match_time")
    val match_time : String? = null
    @SerializedName("round")
    val round : String? = null
    @SerializedName("status_code")
    val status_code : String? = null
    @SerializedName("status")
    val status : String? = null
    @SerializedName("home_score")
    val home_score : String? = null
    @SerializedName("away_score")
    val away_score : String? = null
    @SerializedName("sport_id")
    val sport_id : String? = null
    @SerializedName("match_id")
    val match_id : String? = null
    @SerializedName("article_num")
    val article_num : String? = null
    @SerializedName("report_num")
    val report_num : String? = null
    @SerializedName("jump_url")
    val jump_url : String? = null
    /**
     * This is the only var, so a collect change can be written back into the parsed item.
     */
    @SerializedName("is_collect")
    var is_collect : Int? = null
    /**
     * A nested object with separate home and away goal lists, not a flat list.
     */
    @SerializedName("goal_list")
    val goal_list : HotMatchGoalModel? = null
    @SerializedName("report_list")
    val report_list : HotMatchReportListModel? = null
    @SerializedName("report_jump_url")
    val report_jump_url : String? = null
}
