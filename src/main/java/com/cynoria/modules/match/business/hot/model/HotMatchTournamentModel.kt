/*
 * Gson model describing a match's tournament. Every field except the icon is a nullable string,
 * and the icon is a nested image model. Any numeric or flag-like value therefore arrives as text
 * and must be parsed by the reader.
 */
package com.cynoria.modules.match.business.hot.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class HotMatchTournamentModel {
    @SerializedName("tournament_id")
    val tournament_id : String? = null
    @SerializedName("tournament_name")
    val tournament_name : String? = null
    @SerializedName("icon")
    val icon : CommonImageModel? = null
    @SerializedName("color")
    val color : String? = null
    @SerializedName("reverse")
    val reverse : String? = null
    @SerializedName("sport_type")
    val sport_type : String? = null
    @SerializedName("level")
    val level : String? = null
}
