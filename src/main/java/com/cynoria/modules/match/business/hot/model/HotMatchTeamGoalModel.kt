/*
 * Gson model for one goal entry, with its type, type id, player name and display time, all kept as
 * nullable strings.
 */
package com.cynoria.modules.match.business.hot.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HotMatchTeamGoalModel {
    @SerializedName("goal_type")
    val goal_type : String? = null
    @SerializedName("type_id")
    val type_id : String? = null
    @SerializedName("player_name")
    val player_name : String? = null
    @SerializedName("time_show")
    val time_show : String? = null

}
