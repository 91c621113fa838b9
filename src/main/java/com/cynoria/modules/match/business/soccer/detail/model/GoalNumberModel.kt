/*
 * Gson-mapped nullable Int counts: matches for home, away and total, plus four total_normal values
 * under keys ending in 05, 15, 25 and 35. Gson matches each field by its SerializedName key, so
 * the order of the declarations does not matter.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GoalNumberModel {
    @SerializedName("total_normal_05")
    val total_normal_05: Int? = null

    @SerializedName("home_matches")
    val home_matches: Int? = null

    @SerializedName("total_matches")
    val total_matches: Int? = null

    @SerializedName("away_matches")
    val away_matches: Int? = null

    @SerializedName("total_normal_15")
    val total_normal_15: Int? = null

    @SerializedName("total_normal_25")
    val total_normal_25: Int? = null

    @SerializedName("total_normal_35")
    val total_normal_35: Int? = null
}
