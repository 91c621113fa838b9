/*
 * A substitution record pairing the up_player and down_player SoccerPlayerInfo entries with its
 * show_time text, all decoded by Gson.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TeamSubstituteInfo {
    @SerializedName("up_player")
    val upPlayer: SoccerPlayerInfo? = null

    @SerializedName("down_player")
    val downPlayer: SoccerPlayerInfo? = null

    @SerializedName("show_time")
    val showTime: String? = null

}
