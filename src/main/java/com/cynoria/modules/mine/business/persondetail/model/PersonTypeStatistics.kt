/*
 * Gson model of one statistics group: recent_by_match as a string list, recent_by_day as
 * PersonRecentByDay, hit rate with its description, max_high_num and a nested ReturnRateModel.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PersonTypeStatistics {
    @SerializedName("recent_by_match")
    val recentByMatch: List<String>? = null

    @SerializedName("recent_by_day")
    val recentByDay: PersonRecentByDay? = null

    @SerializedName("hit_rate")
    val hitRate: String? = null

    @SerializedName("hit_rate_desc")
    val hitRateDesc: String? = null

    @SerializedName("max_high_num")
    val maxHighNum: String? = null

    @SerializedName("return_rate")
    val returnRate: ReturnRateModel? = null
}
