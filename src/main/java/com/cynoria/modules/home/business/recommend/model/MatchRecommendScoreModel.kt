/*
 * Gson model for a score pair held as strings, used for both the half-time and the normal score.
 */
package com.cynoria.modules.home.business.recommend.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchRecommendScoreModel(
    @SerializedName("team1")
    var team1: String? = null,

    @SerializedName("team2")
    var team2: String? = null
)
