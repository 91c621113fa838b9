/*
 * Pairs home and away GoalStaticTimeModel period breakdowns with a jump_url string; Gson fills
 * each by its key, and any missing key stays null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class GoalTeamStaticModel {
    @SerializedName("away")
    var away: GoalStaticTimeModel? = null
        private set

    @SerializedName("home")
    var home: GoalStaticTimeModel? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set
}
