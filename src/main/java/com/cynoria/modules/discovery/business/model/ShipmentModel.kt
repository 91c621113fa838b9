/*
 * Gson model for one match entry: team ids and names, the match and sport ids, times, a
 * SimpleTournamentModel, the SimpleOddModel under zs, and a jump link.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ShipmentModel {

    @SerializedName("zs")
    val zs: SimpleOddModel? = null

    @SerializedName("away_team_id")
    val away_team_id: String? = null

    @SerializedName("away_team_name")
    val away_team_name: String? = null

    @SerializedName("home_team_id")
    val home_team_id: String? = null

    @SerializedName("home_team_name")
    val home_team_name: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("match_id")
    val match_id: String? = null

    @SerializedName("match_time")
    val match_time: String? = null

    @SerializedName("sport_id")
    val sport_id: String? = null

    /**
     * Long? while match_time is a String. Gson fills it only from a value it can read as a long
     * and throws otherwise, and an absent key leaves null.
     */
    @SerializedName("start_time")
    val start_time: Long? = null

    @SerializedName("tournament")
    val tournament: SimpleTournamentModel? = null

}
