/*
 * Gson-decoded row pairing initial and current left, center and right values with a display time
 * and two scores, which score joins into one string.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RunningParseResult {
    @SerializedName("initial_left")
    var chupanUp: String? = null

    @SerializedName("current_left")
    var jishiUp: String? = null

    @SerializedName("initial_center")
    var chupanGoal: String? = null

    @SerializedName("current_center")
    var jishiGoal: String? = null

    @SerializedName("initial_right")
    var chupanDown: String? = null

    @SerializedName("current_right")
    var jishiDown: String? = null

    @SerializedName("show_time")
    var time: String? = null

    @SerializedName("home_score")
    val home_score: String? = null


    @SerializedName("away_score")
    val away_score: String? = null

    var oddsState: String? = null

    /**
     * Built from home_score and away_score on each read, e.g. "2" and "1" give "2-1"; a value
     * assigned here is never what a read returns.
     */
    var score: String? = null
        get() = "$home_score-$away_score"

}
