/*
 * Groups player statistics into four nullable lists of PlayerDataModel, a plain and a
 * season-prefixed list for each of home and away; an absent key leaves its list null.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PlayerDataResp {
    @SerializedName("away_info")
    val away_info: List<PlayerDataModel>? = null

    @SerializedName("home_info")
    val home_info: List<PlayerDataModel>? = null

    @SerializedName("season_away_info")
    val season_away_info: List<PlayerDataModel>? = null

    @SerializedName("season_home_info")
    val season_home_info: List<PlayerDataModel>? = null
}
