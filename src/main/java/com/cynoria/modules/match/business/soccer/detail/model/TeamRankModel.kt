/*
 * Gson-decoded standings row for one team: position, name, match, win, draw and loss counts, win
 * rate, goals, goal difference, points and team id.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TeamRankModel {
    @SerializedName("position")
    val position: String? = null

    @SerializedName("team_cn")
    val team_cn: String? = null

    @SerializedName("matches_count")
    val matches_count: String? = null

    @SerializedName("win_count")
    val win_count: String? = null

    @SerializedName("draw_count")
    val draw_count: String? = null

    @SerializedName("loss_count")
    val loss_count: String? = null

    /**
     * win_rate, goals and goal_diff are strings as sent, so any sorting or arithmetic needs
     * parsing first.
     */
    @SerializedName("win_rate")
    val win_rate: String? = null

    @SerializedName("goals")
    val goals: String? = null

    @SerializedName("goal_diff")
    val goal_diff: String? = null

    @SerializedName("points")
    val points: String? = null

    @SerializedName("team_id")
    val team_id: String? = null
}
