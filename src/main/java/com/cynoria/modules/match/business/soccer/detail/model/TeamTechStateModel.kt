/*
 * Holds one team's averages parsed by Gson as strings, with a normal set and a recent set for each
 * measure, each null where the JSON lacks the field.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TeamTechStateModel {

    /**
     * Averages stay strings, so callers must parse them before doing any arithmetic.
     */
    @SerializedName("total_normal_concede_avg")
    val total_normal_concede_avg: String? = null

    @SerializedName("total_normal_goal_avg")
    val total_normal_goal_avg: String? = null

    @SerializedName("total_normal_score_avg")
    val total_normal_score_avg: String? = null


    @SerializedName("total_recent_concede_avg")
    val total_recent_concede_avg: String? = null

    @SerializedName("total_recent_goal_avg")
    val total_recent_goal_avg: String? = null

    @SerializedName("total_recent_score_avg")
    val total_recent_score_avg: String? = null
}
