/*
 * Wraps home and away GoalNumberModel values with a jump_url string, all filled by Gson through
 * their SerializedName keys and left null when absent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class GoalStatisticNumberModel {
    @SerializedName("away")
    var away: GoalNumberModel? = null
        private set

    @SerializedName("home")
    var home: GoalNumberModel? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set
}
