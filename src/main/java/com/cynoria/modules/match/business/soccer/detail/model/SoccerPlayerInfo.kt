/*
 * Gson-decoded player entry with id, name, picture URL, position, shirt number, team and rating,
 * plus a list of EventSpecialModel events; TeamSubstituteInfo and SoccerPlayerRatingInfoResp both
 * embed it.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SoccerPlayerInfo {
    @SerializedName("event_list")
    val eventList: List<EventSpecialModel>? = null

    @SerializedName("player_id")
    val playerId: String? = null

    @SerializedName("player_name")
    val playerName: String? = null

    @SerializedName("player_pic_url")
    val playerPicUrl: String? = null

    @SerializedName("position")
    val position: String? = null

    @SerializedName("position_name")
    val positionName: String? = null

    /**
     * A nullable Float, so a missing rating stays null rather than 0.
     */
    @SerializedName("rating")
    val rating: Float? = null

    @SerializedName("shirt_number")
    val shirtNumber: String? = null

    @SerializedName("team_id")
    val teamId: String? = null

    @SerializedName("team_name")
    val teamName: String? = null

    /**
     * Arrives as a string, not a boolean, so callers compare its text.
     */
    @SerializedName("substitute")
    val substitute: String? = null

}
