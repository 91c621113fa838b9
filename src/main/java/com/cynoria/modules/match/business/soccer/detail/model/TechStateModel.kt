/*
 * Pairs the away and home team averages parsed by Gson with a jump URL, any of which is null when
 * absent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TechStateModel {

    @SerializedName("away")
    val away: TeamTechStateModel? = null

    @SerializedName("home")
    val home: TeamTechStateModel? = null


    @SerializedName("jump_url")
    val jumpUrl: String? = null
}
