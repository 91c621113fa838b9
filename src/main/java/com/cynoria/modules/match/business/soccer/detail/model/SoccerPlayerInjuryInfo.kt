/*
 * Gson-decoded entry for one player listed with a reason, carrying identity, name, position and a
 * statistics text; each field is a nullable String left null when its key is absent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SoccerPlayerInjuryInfo {
    @SerializedName("identity")
    val identity: String? = null

    @SerializedName("player_name")
    val playerName: String? = null

    @SerializedName("position")
    val position: String? = null

    @SerializedName("reason")
    val reason: String? = null

    @SerializedName("statistics")
    val statistics: String? = null
}
