/*
 * Gson record of one phase event whose fields all default to null when their keys are missing;
 * typeId is read as an Int, and only color cannot be reassigned.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchSoccerPhaseEvent (
    @SerializedName("type_id")
    var typeId: Int? = null,

    @SerializedName("goal_type")
    var goal_type: String? = null,

    @SerializedName("text")
    var text:String?=null,

    @SerializedName("time_show")
    var time_show:String? = null,

    @SerializedName("color")
    val color: String? = null
)
