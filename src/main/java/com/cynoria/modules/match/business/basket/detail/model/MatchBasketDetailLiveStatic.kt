/*
 * Holds one stats row of the live response, with a raw number and a formatted string for each of
 * the two teams.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchBasketDetailLiveStatic {
    /**
     * A String here, while the live event's typeId is an Int.
     */
    @SerializedName("type_id")
    var typeId: String? = null

    @SerializedName("name")
    var showName: String? = null

    @SerializedName("team1")
    var team1: Float? = null

    @SerializedName("team2")
    var team2: Float? = null

    @SerializedName("team1_format")
    var team1Format: String? = null

    @SerializedName("team2_format")
    var team2Format: String? = null
}
