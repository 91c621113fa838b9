/*
 * Gson model of one league entry: a tournament name with a hit rate and its description text, all
 * as nullable strings.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PersonGoodLeagueModel {
    @SerializedName("tournament_name")
    val tournamentName: String? = null

    @SerializedName("hit_rate")
    val hitRate: String? = null

    @SerializedName("hit_rate_desc")
    val hitRateDesc: String? = null
}
