/*
 * Holds one period's home and away scores as raw strings, with type set to one of the period
 * constants below.
 */
package com.cynoria.modules.match.business.basket.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
class BasketPartScoreModel : Serializable {

    /**
     * 主队
     */
    @SerializedName("team1")
    var team1: String? = null

    /**
     * 客队
     */
    @SerializedName("team2")
    var team2: String? = null

    /**
     * 部分
     */
    @SerializedName("type")
    var type: String? = null

    /**
     * basketInfo sets type to these, four periods plus overtime, in this order.
     */
    companion object {
        const val PART_1 = "Period1"
        const val PART_2 = "Period2"
        const val PART_3 = "Period3"
        const val PART_4 = "Period4"
        const val PART_OT = "ot"
    }
}
