/*
 * Groups one team's leaders by statistic, one PlayerKingValueModel each for assists, blocks,
 * points, rebounds and steals; a category missing from the JSON is left null.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PlayerKingTeamMoel {
    @SerializedName("assists")
    val assists: PlayerKingValueModel? = null

    @SerializedName("blocks")
    val blocks: PlayerKingValueModel? = null

    @SerializedName("points")
    val points: PlayerKingValueModel? = null

    @SerializedName("rebounds")
    val rebounds: PlayerKingValueModel? = null

    @SerializedName("steals")
    val steals: PlayerKingValueModel? = null
}
