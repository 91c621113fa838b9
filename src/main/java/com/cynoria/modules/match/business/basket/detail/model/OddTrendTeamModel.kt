/*
 * Holds one team's numbers for the basketball odds trend view, filled by Gson from a JSON object
 * whose keys must match the @SerializedName values exactly. The counts come in three groups by
 * prefix, home, away and total, and each group has the same eight fields, next to the team's name
 * and logo. Every property is nullable and starts as null, so a key missing from the response
 * stays null and callers must supply their own fallback.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 篮球指数走势对应的主客队数据
 */
@Keep
class OddTrendTeamModel {
    /**
     * Renaming a Kotlin property here is harmless because the annotation pins the JSON key, but
     * changing an annotation string breaks the mapping without any error.
     */
    @SerializedName("away_1_matches")
    val away_1_matches: Int? = null

    @SerializedName("away_3_matches")
    val away_3_matches: Int? = null

    @SerializedName("away_as_loss")
    val away_as_loss: Int? = null

    @SerializedName("away_as_no")
    val away_as_no: Int? = null

    @SerializedName("away_as_win")
    val away_as_win: Int? = null

    @SerializedName("away_tl_no")
    val away_tl_no: Int? = null

    @SerializedName("away_tl_over")
    val away_tl_over: Int? = null

    @SerializedName("away_tl_under")
    val away_tl_under: Int? = null

    @SerializedName("home_1_matches")
    val home_1_matches: Int? = null

    @SerializedName("home_3_matches")
    val home_3_matches: Int? = null

    @SerializedName("home_as_loss")
    val home_as_loss: Int? = null

    @SerializedName("home_as_no")
    val home_as_no: Int? = null

    @SerializedName("home_as_win")
    val home_as_win: Int? = null

    @SerializedName("home_tl_no")
    val home_tl_no: Int? = null

    @SerializedName("home_tl_over")
    val home_tl_over: Int? = null

    @SerializedName("home_tl_under")
    val home_tl_under: Int? = null

    @SerializedName("logo_url")
    val logo_url: String? = null

    @SerializedName("team_name")
    val team_name: String? = null

    @SerializedName("total_1_matches")
    val total_1_matches: Int? = null

    @SerializedName("total_3_matches")
    val total_3_matches: Int? = null

    @SerializedName("total_as_loss")
    val total_as_loss: Int? = null

    @SerializedName("total_as_no")
    val total_as_no: Int? = null

    @SerializedName("total_as_win")
    val total_as_win: Int? = null

    @SerializedName("total_tl_no")
    val total_tl_no: Int? = null

    @SerializedName("total_tl_over")
    val total_tl_over: Int? = null

    @SerializedName("total_tl_under")
    val total_tl_under: Int? = null
}
