/*
 * Gson model for one match row in search results, with ids, team names, scores and article count
 * as strings, a nested tournament and integer status fields. SearchPresenter wraps each instance
 * in a MatchSearchItemPresenter to build the result list. Every field is nullable, so readers must
 * handle missing values.
 */
package com.cynoria.modules.match.business.matchcommon.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchSearchTeamBean {

    @SerializedName("match_id")
    val matchId: String? = null

    @SerializedName("sport_id")
    val sportId: String? = null

    @SerializedName("home_team_id")
    val homeTeamId: String? = null

    @SerializedName("away_team_id")
    val awayTeamId: String? = null

    @SerializedName("home_team_name")
    val homeTeamName: String? = null

    @SerializedName("away_team_name")
    val awayTeamName: String? = null

    @SerializedName("home_score")
    val homeScore: String? = null

    @SerializedName("away_score")
    val awayScore: String? = null

    @SerializedName("article_num")
    val articleNum: String? = null

    /**
     * The only var here, so the collect flag can be changed after parsing while the other fields
     * stay as parsed.
     */
    @SerializedName("is_collect")
    var isCollect: Int? = null

    @SerializedName("match_time")
    val matchTime: String? = null

    @SerializedName("start_time")
    val startTime: Long? = null

    @SerializedName("tournament")
    val tournament: MatchSearchTournamentBean? = null

    @SerializedName("jc_round")
    val jcRound: String? = null

    @SerializedName("status")
    val status: Int? = null

    @SerializedName("status_code")
    val statusCode: Int? = null

}
