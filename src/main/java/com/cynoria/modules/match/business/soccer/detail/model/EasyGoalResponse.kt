/*
 * Gson-mapped home and away lists of EasyGoalBean; a list is null, not empty, when its key is
 * missing.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class EasyGoalResponse {
    @SerializedName("home")
    val home: List<EasyGoalBean>? = null

    @SerializedName("away")
    val away: List<EasyGoalBean>? = null
}
