/*
 * Gson-decoded averages for a team, split into home, away and total scopes; each scope also has an
 * own and a rival figure, and all values stay strings as sent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TeamCornerBall {
    @SerializedName("home_avg")
    val home_avg: String? = null

    @SerializedName("away_avg")
    val away_avg: String? = null

    @SerializedName("total_avg")
    val total_avg: String? = null

    @SerializedName("home_own_avg")
    val home_own_avg: String? = null

    @SerializedName("home_rival_avg")
    val home_rival_avg: String? = null

    @SerializedName("away_own_avg")
    val away_own_avg: String? = null

    @SerializedName("away_rival_avg")
    val away_rival_avg: String? = null

    @SerializedName("total_own_avg")
    val total_own_avg: String? = null

    @SerializedName("total_rival_avg")
    val total_rival_avg: String? = null
}
