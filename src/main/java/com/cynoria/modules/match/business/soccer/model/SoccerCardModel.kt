/*
 * Serializable Gson model holding one text value per team; each stays null when the JSON lacks it.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class SoccerCardModel : Serializable {

    @SerializedName("team1")
    var team1: String? = null

    @SerializedName("team2")
    var team2: String? = null
}
