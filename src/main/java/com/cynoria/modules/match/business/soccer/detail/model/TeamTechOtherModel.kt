/*
 * Holds one team's integer totals parsed by Gson, keyed by the JSON names, each null when the
 * field is missing.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TeamTechOtherModel {

    @SerializedName("total_half_normal_goal")
    val total_half_normal_goal: Int? = null

    @SerializedName("total_half_normal_loss_goal")
    val total_half_normal_loss_goal: Int? = null

    @SerializedName("total_matches")
    val total_matches: Int? = null

    @SerializedName("total_normal_bts")
    val total_normal_bts: Int? = null

    @SerializedName("total_normal_cs")
    val total_normal_cs: Int? = null
}
