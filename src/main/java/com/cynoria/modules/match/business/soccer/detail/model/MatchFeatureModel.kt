/*
 * Gson-mapped tallies for a team's record: win, draw and loss counts, the same three split by
 * handicap result, and a count of opposing teams. Each is a nullable Int, so callers must default
 * missing values before adding them up.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchFeatureModel {

    @SerializedName("win_count")
    val win_count: Int? = null

    @SerializedName("draw_count")
    val draw_count: Int? = null

    @SerializedName("loss_count")
    val loss_count: Int? = null

    @SerializedName("win_handicap_count")
    val win_handicap_count: Int? = null

    @SerializedName("draw_handicap_count")
    val draw_handicap_count: Int? = null

    @SerializedName("loss_handicap_count")
    val loss_handicap_count: Int? = null

    @SerializedName("opposite_team_count")
    val opposite_team_count: Int? = null
}
