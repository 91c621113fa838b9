/*
 * Gson model that splits goal entries into home and away lists, either of which may be null.
 */
package com.cynoria.modules.match.business.hot.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HotMatchGoalModel {
    @SerializedName("home")
    val home : List<HotMatchTeamGoalModel>? = null
    @SerializedName("away")
    val away : List<HotMatchTeamGoalModel>? = null
}
