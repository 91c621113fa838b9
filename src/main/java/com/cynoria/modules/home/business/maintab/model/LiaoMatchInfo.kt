/*
 * Holds one match of an expert article as parsed by Gson: the lottery flags, base info,
 * tournament, teams, play tag and prediction.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchPredictModel

/**
 * One match of an expert article with its prediction. is_jc 1 marks a 竞彩 match, is_bd 2 a
 * 北单 match.
 */
@Keep
class LiaoMatchInfo {
    /**
     * Private fields read through isJc() and isBd(), which return the raw number, not a Boolean,
     * and null when the key is missing.
     */
    @SerializedName("is_jc")
    private val jc: Int? = null

    @SerializedName("is_bd")
    private val bd: Int? = null

    @SerializedName("base_info")
    var baseInfo: LiaoMatchBaseInfo? = null

    @SerializedName("tournament")
    var tournament: LiaoMatchTournamentInfo? = null

    @SerializedName("home_team")
    var homeTeam: LiaoTeamInfo? = null

    @SerializedName("away_team")
    var awayTeam: LiaoTeamInfo? = null

    @SerializedName("play_tag")
    var playTag: VTag? = null

    /**
     * The property is spelled predicct; the JSON key is predict.
     */
    @SerializedName("predict")
    var predicct: ArticlePredictMatchPredictModel? = null

    fun isJc(): Int? = jc

    fun isBd(): Int? = bd
}
