/*
 * Holds statistics read by Gson, shaped like HistorySamePanResponse but grouped as one level, all
 * matches and same league. Each group has a MatchRateData, a match count, left, middle and right
 * counts, and a jump URL. All fields are nullable vals filled only by deserialization, so absent
 * keys read as null.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HistorySamePayResponse {

    /**
     * A group's rate and its counts come from separate keys, so a response may carry one without
     * the other.
     */
    @SerializedName("one_level")
    val one_level: MatchRateData? = null

    @SerializedName("one_level_matches")
    val oneLevelMatches: Int? = null

    @SerializedName("one_level_left_num")
    val oneLevelLeftNum: Int? = null

    @SerializedName("one_level_middle_num")
    val oneLevelMiddleNum: Int? = null

    @SerializedName("one_level_right_num")
    val oneLevelRightNum: Int? = null

    @SerializedName("one_level_jump_url")
    val oneLevelJumpUrl: String? = null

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

    @SerializedName("same_league")
    val same_league: MatchRateData? = null

    @SerializedName("same_league_matches")
    val sameLeagueMatches: Int? = null

    @SerializedName("same_league_left_num")
    val sameLeagueLeftNum: Int? = null

    @SerializedName("same_league_middle_num")
    val sameLeagueMiddleNum: Int? = null

    @SerializedName("same_league_right_num")
    val sameLeagueRightNum: Int? = null

    @SerializedName("same_league_jump_url")
    val sameLeagueJumpUrl: String? = null
}
