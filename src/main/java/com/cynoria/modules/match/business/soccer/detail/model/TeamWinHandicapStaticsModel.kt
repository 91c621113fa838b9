/*
 * Holds integer counts parsed by Gson in three groups, away, home and total, each with the same
 * four as_ and tl_ tallies.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TeamWinHandicapStaticsModel {

    /**
     * Fields are nullable, so a missing key gives null rather than zero, and callers must tell the
     * two apart.
     */
    @SerializedName("away_as_loss")
    val away_as_loss: Int? = null

    @SerializedName("away_as_win")
    val away_as_win: Int? = null

    @SerializedName("away_tl_over")
    val away_tl_over: Int? = null

    @SerializedName("away_tl_under")
    val away_tl_under: Int? = null


    @SerializedName("home_as_loss")
    val home_as_loss: Int? = null

    @SerializedName("home_as_win")
    val home_as_win: Int? = null

    @SerializedName("home_tl_over")
    val home_tl_over: Int? = null

    @SerializedName("home_tl_under")
    val home_tl_under: Int? = null


    /**
     * Total counts arrive from the JSON as their own keys; nothing here adds the home and away
     * values together.
     */
    @SerializedName("total_as_loss")
    val total_as_loss: Int? = null

    @SerializedName("total_as_win")
    val total_as_win: Int? = null

    @SerializedName("total_tl_over")
    val total_tl_over: Int? = null

    @SerializedName("total_tl_under")
    val total_tl_under: Int? = null
}
