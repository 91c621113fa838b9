/*
 * Holds one team's average statistics as Gson reads them: attacks, possession, corners, goal
 * kicks, cards, and goals scored and conceded. Every value is a nullable String, so a caller that
 * needs a number must parse it and handle both null and text that is not numeric.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataTeamCompare {
    @SerializedName("avg_attack")
    val avg_attack: String? = null

    @SerializedName("avg_ball_possession")
    val avg_ball_possession: String? = null

    @SerializedName("avg_corner")
    val avg_corner: String? = null

    @SerializedName("avg_danger_attack")
    val avg_danger_attack: String? = null

    @SerializedName("avg_goal_kick")
    val avg_goal_kick: String? = null

    /**
     * Half-time averages come under their own keys, separate from the full-match ones, and each
     * stays null if the reply leaves it out.
     */
    @SerializedName("avg_half_corner")
    val avg_half_corner: String? = null

    @SerializedName("avg_half_lose_score")
    val avg_half_lose_score: String? = null

    @SerializedName("avg_half_score")
    val avg_half_score: String? = null

    @SerializedName("avg_lose_score")
    val avg_lose_score: String? = null

    @SerializedName("avg_oppo_goal_kick")
    val avg_oppo_goal_kick: String? = null

    @SerializedName("avg_red")
    val avg_red: String? = null

    @SerializedName("avg_score")
    val avg_score: String? = null

    @SerializedName("avg_yellow")
    val avg_yellow: String? = null
}
