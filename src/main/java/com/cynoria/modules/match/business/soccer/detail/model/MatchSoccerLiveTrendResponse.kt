/*
 * Holds one live trend point filled by Gson from the annotated keys; x and y are mutable floats,
 * and the other fields are read-only strings.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchSoccerLiveTrendResponse {
    @SerializedName("status_code")
    val status_code: String? = null

    @SerializedName("time_played")
    val time_played: String? = null

    @SerializedName("type_id")
    val type_id: String? = null


    //矩阵数据
    @SerializedName("x")
    var x:Float?=null

    @SerializedName("y")
    var y:Float?=null


    @SerializedName("team")
    var team:String? = null



    /**
     * Prints just the two coordinates, showing missing ones as "null".
     */
    override fun toString(): String {
        return "x:$x  y:$y "
    }

}
