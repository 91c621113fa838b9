/*
 * Wraps the home and away totals of one response; either side stays null if the payload omits it.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// 总进球数据
@Keep
class TeamTotalScoreResp {

    @SerializedName("home")
    val home: TeamTotalScoreModel? = null
    @SerializedName("away")
    val away: TeamTotalScoreModel? = null
}
