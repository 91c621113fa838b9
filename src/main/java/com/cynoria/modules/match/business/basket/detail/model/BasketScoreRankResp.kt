/*
 * Gson response that pairs the home team's and the away team's standings rows; either row is null
 * when the JSON lacks it.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BasketScoreRankResp {

    @SerializedName("away_table")
    var away_table: BasketScoreRankItemModel? = null
        private set

    @SerializedName("home_table")
    var home_table: BasketScoreRankItemModel? = null
        private set
}
