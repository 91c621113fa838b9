/*
 * Holds the data comparison section: whole-match figures as raw strings, plus one home and one
 * away average block, each a NativeDataTeamCompare. All fields are nullable, read-only and set
 * only by Gson.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataCompareModel {

    @SerializedName("whole_score")
    val whole_score: String? = null

    @SerializedName("away_avg_data")
    val away_avg_data: NativeDataTeamCompare? = null

    @SerializedName("home_avg_data")
    val home_avg_data: NativeDataTeamCompare? = null

    @SerializedName("whole_yellow")
    val whole_yellow: String? = null

    @SerializedName("whole_half_score")
    val whole_half_score: String? = null

    @SerializedName("whole_corner")
    val whole_corner: String? = null

}
