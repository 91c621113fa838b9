/*
 * Describes the player named for one statistic, with that statistic's value in type_value, all
 * kept as nullable text exactly as the JSON sends it.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PlayerKingValueModel {
    @SerializedName("player_name")
    val player_name: String? = null

    @SerializedName("position")
    val position: String? = null

    @SerializedName("shirt_number")
    val shirt_number: String? = null

    @SerializedName("type_value")
    val type_value: String? = null
}
