/*
 * Gson-mapped pair of home and away GoalNumAvgModel records, plus a jump_url string and a jumpArr
 * list of LinkItemModel; each is null when its key is missing.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GoalAvgModel {
    @SerializedName("home")
    val home: GoalNumAvgModel? = null

    @SerializedName("away")
    val away: GoalNumAvgModel? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("jump_arr")
    val jumpArr: List<LinkItemModel>? = null
}
