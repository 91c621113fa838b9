/*
 * Wraps three Gson-decoded lists of SoccerCornerModel records, one under fight_info and one per
 * side under home_ranking and away_ranking; a missing key leaves its list null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SoccerCornerResp {
    @SerializedName("fight_info")
    val fightInfo: List<SoccerCornerModel>? = null

    @SerializedName("home_ranking")
    val homeRanking: List<SoccerCornerModel>? = null

    @SerializedName("away_ranking")
    val awayRanking: List<SoccerCornerModel>? = null
}
