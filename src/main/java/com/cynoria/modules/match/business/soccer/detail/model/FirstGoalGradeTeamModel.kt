/*
 * Gson-mapped nullable Int counts in two groups of four: a total_scored_first count and a
 * total_opponent_scored count, each with its own win, draw and loss counts. Nothing here checks
 * that win, draw and loss add up to their total, and a missing key leaves that count null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FirstGoalGradeTeamModel {
    @SerializedName("total_scored_first")
    val total_scored_first: Int? = null
    @SerializedName("total_scored_first_win")
    val total_scored_first_win: Int? = null
    @SerializedName("total_scored_first_draw")
    val total_scored_first_draw: Int? = null
    @SerializedName("total_scored_first_loss")
    val total_scored_first_loss: Int? = null
    @SerializedName("total_opponent_scored")
    val total_opponent_scored: Int? = null
    @SerializedName("total_opponent_scored_win")
    val total_opponent_scored_win: Int? = null
    @SerializedName("total_opponent_scored_draw")
    val total_opponent_scored_draw: Int? = null
    @SerializedName("total_opponent_scored_loss")
    val total_opponent_scored_loss: Int? = null
}
