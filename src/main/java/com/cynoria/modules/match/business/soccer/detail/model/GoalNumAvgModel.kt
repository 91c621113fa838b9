/*
 * Gson-mapped averages for the home, away and total splits, with one in_goal and one loss_goal
 * figure for each. They arrive as nullable Strings, not numbers, so any arithmetic or numeric
 * formatting must parse them first; a missing key leaves null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GoalNumAvgModel {
    @SerializedName("home_normal_in_goal_avg")
    val home_normal_in_goal_avg: String? = null

    @SerializedName("home_normal_loss_goal_avg")
    val home_normal_loss_goal_avg: String? = null

    @SerializedName("away_normal_in_goal_avg")
    val away_normal_in_goal_avg: String? = null

    @SerializedName("away_normal_loss_goal_avg")
    val away_normal_loss_goal_avg: String? = null

    @SerializedName("total_normal_in_goal_avg")
    val total_normal_in_goal_avg: String? = null

    @SerializedName("total_normal_loss_goal_avg")
    val total_normal_loss_goal_avg: String? = null
}
