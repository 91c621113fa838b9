/*
 * Holds one team's league statistics as parsed from JSON, with one set of integer counters each
 * for away, home and total matches. Each set counts matches, "1" and "3" matches, "as" results and
 * "tl" results. Team, season and tournament identifiers and two URL strings sit alongside the
 * counters. All properties are read-only, so an instance does not change after Gson builds it.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class and its properties, because Gson
 * reads and writes them by reflection. Each SerializedName repeats its property name exactly,
 * which pins the JSON key even if a property is renamed. As a data class, equality, hashing and
 * copy cover every property listed in the constructor.
 */
@Keep
data class LeagueOddCompareAway(
    @SerializedName("away_1_matches")
    val away_1_matches: Int,
    @SerializedName("away_3_matches")
    val away_3_matches: Int,
    @SerializedName("away_as_diff")
    val away_as_diff: Int,
    @SerializedName("away_as_loss")
    val away_as_loss: Int,
    @SerializedName("away_as_no")
    val away_as_no: Int,
    @SerializedName("away_as_win")
    val away_as_win: Int,
    @SerializedName("away_matches")
    val away_matches: Int,
    @SerializedName("away_tl_diff")
    val away_tl_diff: Int,
    @SerializedName("away_tl_over")
    val away_tl_over: Int,
    @SerializedName("away_tl_under")
    val away_tl_under: Int,
    @SerializedName("away_tl_no")
    val away_tl_no: Int,
    @SerializedName("home_1_matches")
    val home_1_matches: Int,
    @SerializedName("home_3_matches")
    val home_3_matches: Int,
    @SerializedName("home_as_diff")
    val home_as_diff: Int,
    @SerializedName("home_as_loss")
    val home_as_loss: Int,
    @SerializedName("home_as_no")
    val home_as_no: Int,
    @SerializedName("home_as_win")
    val home_as_win: Int,
    @SerializedName("home_matches")
    val home_matches: Int,
    @SerializedName("home_tl_diff")
    val home_tl_diff: Int,
    @SerializedName("home_tl_over")
    val home_tl_over: Int,
    @SerializedName("home_tl_under")
    val home_tl_under: Int,
    @SerializedName("jump_url")
    val jump_url: String,
    @SerializedName("logo_url")
    val logo_url: String,
    @SerializedName("season_id")
    val season_id: String,
    @SerializedName("team_id")
    val team_id: String,
    @SerializedName("team_name")
    val team_name: String,
    @SerializedName("total_1_matches")
    val total_1_matches: Int,
    @SerializedName("total_3_matches")
    val total_3_matches: Int,
    @SerializedName("total_as_diff")
    val total_as_diff: Int,
    @SerializedName("total_as_loss")
    val total_as_loss: Int,
    @SerializedName("total_as_no")
    val total_as_no: Int,
    @SerializedName("total_as_win")
    val total_as_win: Int,
    @SerializedName("total_matches")
    val total_matches: Int,
    @SerializedName("total_tl_diff")
    val total_tl_diff: Int,
    @SerializedName("total_tl_over")
    val total_tl_over: Int,
    @SerializedName("total_tl_under")
    val total_tl_under: Int,
    @SerializedName("total_tl_no")
    val total_tl_no: Int,
    @SerializedName("tournament_id")
    val tournament_id: String
)
