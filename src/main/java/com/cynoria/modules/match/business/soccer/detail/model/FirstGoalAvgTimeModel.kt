/*
 * Gson-mapped pair of home and away FirstGoalAvgTimeTeamModel records plus a jump_url string; each
 * field is null when its key is missing.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FirstGoalAvgTimeModel {
    @SerializedName("home")
    val home: FirstGoalAvgTimeTeamModel? = null

    @SerializedName("away")
    val away: FirstGoalAvgTimeTeamModel? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null
}
