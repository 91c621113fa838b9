/*
 * Gson-mapped pair of home and away FirstGoalGradeTeamModel records with two jump URL strings and
 * a jumpArr list of LinkItemModel; the jumpScoreUrl property reads the jump_scored_url key.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FirstGoalGradeModel {
    @SerializedName("home")
    val home: FirstGoalGradeTeamModel? = null

    @SerializedName("away")
    val away: FirstGoalGradeTeamModel? = null

    @SerializedName("jump_scored_url")
    val jumpScoreUrl: String? = null

    @SerializedName("jump_opponent_url")
    val jumpOpponentUrl: String? = null

    @SerializedName("jump_arr")
    val jumpArr: List<LinkItemModel>? = null
}
