/*
 * Gson-decoded card averages for home, away and total scopes; each scope has an overall average
 * plus own and rival averages, and each of those has a separate red figure beside it.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TeamRedYellowModel {
    @SerializedName("home_avg")
    val home_avg: String? = null

    @SerializedName("away_avg")
    val away_avg: String? = null

    @SerializedName("total_avg")
    val total_avg: String? = null

    @SerializedName("home_own_avg")
    val home_own_avg: String? = null

    /**
     * Each *_red_avg sits beside the same-scope figure it pairs with; all are strings as sent and
     * null when the key is absent.
     */
    @SerializedName("home_own_red_avg")
    val home_own_red_avg: String? = null


    @SerializedName("home_rival_avg")
    val home_rival_avg: String? = null

    @SerializedName("home_rival_red_avg")
    val home_rival_red_avg: String? = null


    @SerializedName("away_own_avg")
    val away_own_avg: String? = null

    @SerializedName("away_own_red_avg")
    val away_own_red_avg: String? = null


    @SerializedName("away_rival_avg")
    val away_rival_avg: String? = null

    @SerializedName("away_rival_red_avg")
    val away_rival_red_avg: String? = null


    /**
     * The total scope follows the same own, own red, rival, rival red order as the home and away
     * blocks.
     */
    @SerializedName("total_own_avg")
    val total_own_avg: String? = null

    @SerializedName("total_own_red_avg")
    val total_own_red_avg: String? = null

    @SerializedName("total_rival_avg")
    val total_rival_avg: String? = null

    @SerializedName("total_rival_red_avg")
    val total_rival_red_avg: String? = null
}
