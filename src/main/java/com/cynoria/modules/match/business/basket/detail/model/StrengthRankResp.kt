/*
 * Pairs the home and away teams' StrengthRankTeamModel records for the strength ranking; either
 * side may be null.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 篮球实力排行-整体视角
 */
@Keep
class StrengthRankResp {
    @SerializedName("away_match")
    val away_match: StrengthRankTeamModel? = null

    @SerializedName("home_match")
    val home_match: StrengthRankTeamModel? = null
}
