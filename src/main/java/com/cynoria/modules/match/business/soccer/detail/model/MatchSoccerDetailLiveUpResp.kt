/*
 * Carries the lineup payload for both sides. The properties keep the JSON's snake_case names, and
 * Gson leaves any missing key null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *
 * 阵容
 */
@Keep
class MatchSoccerDetailLiveUpResp {

    /**
     * basic_info is parsed into MatchBaseInfoModel, a different type from the MatchSoccerBaseInfo
     * used by the analysis and live responses.
     */
    @SerializedName("basic_info")
    var basic_info: MatchBaseInfoModel? = null

    // 客队首发完整度
    @SerializedName("away_complete")
    var away_complete: Int? = null

    // 客队阵型
    @SerializedName("away_formation")
    var away_formation: String? = null

    // 客队首发阵容
    @SerializedName("away_lineup")
    var away_lineup: MutableList<MatchSoccerTeamModel>? = null

    // 客队伤病球员名单
    @SerializedName("away_injury")
    var away_injury: MatchInjuryModel? = null

    // 主队阵型
    @SerializedName("home_formation")
    var home_formation: String? = null

    // 主队首发完整度
    @SerializedName("home_complete")
    var home_complete: Int? = null

    // 首发完整度解释
    @SerializedName("complete_explain")
    var complete_explain: String? = null

    // 主队首发阵容
    @SerializedName("home_lineup")
    var home_lineup: MutableList<MatchSoccerTeamModel>? = null

    /**
     * home_injury mirrors away_injury: both sides share the MatchInjuryModel shape, just as
     * home_lineup and away_lineup share MatchSoccerTeamModel.
     */
    @SerializedName("home_injury")
    var home_injury: MatchInjuryModel? = null

    @SerializedName("lineup_title")
    var lineup_title: MutableList<MatchLineUpTitle>? = null

}
