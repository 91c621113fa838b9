/*
 * Holds statistics read by Gson in three parallel groups: all matches, home and away. Each group
 * has a MatchRateData, a match count, left, middle and right counts, and a jump URL. Every field
 * is a nullable val, so it stays null unless the JSON carries its key.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HistorySamePanResponse {

    /**
     * Each group's rate property keeps the JSON spelling, unlike the camel-case counts beside it.
     */
    @SerializedName("matches_rate")
    val matches_rate: MatchRateData? = null

    @SerializedName("matches")
    val matches: Int? = null

    @SerializedName("left_num")
    val leftNum: Int? = null

    @SerializedName("middle_num")
    val middleNum: Int? = null

    @SerializedName("right_num")
    val rightNum: Int? = null

    @SerializedName("all_jump_url")
    val allJumpUrl: String? = null

    @SerializedName("home_rate")
    val home_rate: MatchRateData? = null

    @SerializedName("home_matches")
    val homeMatches: Int? = null

    @SerializedName("home_left_num")
    val homeLeftNum: Int? = null

    @SerializedName("home_middle_num")
    val homeMiddleNum: Int? = null

    @SerializedName("home_right_num")
    val homeRightNum: Int? = null

    @SerializedName("home_jump_url")
    val homeJumpUrl: String? = null

    @SerializedName("away_rate")
    val away_rate: MatchRateData? = null

    @SerializedName("away_matches")
    val awayMatches: Int? = null

    @SerializedName("away_left_num")
    val awayLeftNum: Int? = null

    @SerializedName("away_middle_num")
    val awayMiddleNum: Int? = null

    @SerializedName("away_right_num")
    val awayRightNum: Int? = null

    @SerializedName("away_jump_url")
    val awayJumpUrl: String? = null
}
