/*
 * Pairs the away and home team totals parsed by Gson; either side is null when the JSON omits it.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TechOtherModel {

    @SerializedName("away")
    val away: TeamTechOtherModel? = null

    @SerializedName("home")
    val home: TeamTechOtherModel? = null


}
