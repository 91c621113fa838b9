/*
 * Describes one player in a lineup: Gson fills the annotated string fields, and events are
 * attached afterwards through addEvent, which appends them to eventList in call order.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchSoccerTeamModel {

    @SerializedName("fifth_key")
    var fifth_key: String? = null

    @SerializedName("fourth_key")
    var fourth_key: String? = null

    @SerializedName("player_id")
    var player_id: String? = null

    @SerializedName("player_name")
    var player_name: String? = null

    @SerializedName("player_pic_url")
    var player_pic_url: String? = null

    @SerializedName("position")
    var position: String? = null

    @SerializedName("position_name")
    var position_name: String? = null

    @SerializedName("shirt_number")
    var shirt_number: String? = null

    @SerializedName("sixth_key")
    var sixth_key: String? = null

    @SerializedName("substitute")
    var substitute: String? = null

    @SerializedName("team_id")
    var team_id: String? = null

    /**
     * Starts as an empty list, so addEvent can append without a null check.
     */
    var eventList:ArrayList<EventSpecialModel> = arrayListOf()

    /**
     * Has no duplicate check, so adding the same event twice lists it twice.
     */
    fun addEvent(event: EventSpecialModel){
        eventList.add(event)
    }

}
