/*
 * Gson-mapped pair of TeamRankModel lists under the "whole" and "half" keys; a missing key leaves
 * that list null, not empty.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CupTeamRankModel {
    @SerializedName("whole")
    val whole: List<TeamRankModel>? = null

    @SerializedName("half")
    val half: List<TeamRankModel>? = null
}
