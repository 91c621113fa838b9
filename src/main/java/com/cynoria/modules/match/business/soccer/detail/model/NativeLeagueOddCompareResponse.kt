/*
 * Holds the home and away league odds comparison, each with its own description text, plus one
 * jump URL. Gson fills these from the annotated keys and leaves any missing one null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeLeagueOddCompareResponse {

    @SerializedName("away")
    val away: LeagueOddCompareAway? = null

    @SerializedName("away_description")
    val away_description: String? = null

    @SerializedName("home")
    val home: LeagueOddCompareHome? = null

    @SerializedName("home_description")
    val home_description: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null
}
