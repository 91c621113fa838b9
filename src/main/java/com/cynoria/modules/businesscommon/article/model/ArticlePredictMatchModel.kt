/*
 * Gson-mapped prediction entry that groups one match's base info, home and away teams, tournament
 * and prediction, plus two integer flags. Every part is nullable, so readers must check each
 * nested object before use.
 */
package com.cynoria.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTournamentModel

@Keep
class ArticlePredictMatchModel {


    @SerializedName("is_bd")
    val isBd: Int? = null
    @SerializedName("is_jc")
    val isJc: Int? = null

    //赛事信息
    @SerializedName("base_info")
    var baseInfo: ArticleMatchBaseInfo? = null

    //主队信息
    @SerializedName("home_team")
    var homeTeam: CommonMatchTeamModel? = null

    //联赛信息
    @SerializedName("tournament")
    var tournament: CommonMatchTournamentModel? = null

    // 预测信息
    @SerializedName("predict")
    var predict: ArticlePredictMatchPredictModel? = null

    //客队
    @SerializedName("away_team")
    var awayTeam: CommonMatchTeamModel? = null

}
