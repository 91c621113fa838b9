/*
 * Gson model for one recommended hot match: sport id, match id and both team names, parsed as a
 * list through SearchRecommendRequest.hotMatchListType.
 */
package com.cynoria.modules.match.business.matchcommon.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SearchHotMatchModel {
    @SerializedName("sport_id")
    val sportId: String? = null

    @SerializedName("match_id")
    val matchId: String? = null

    @SerializedName("home_team_name")
    val homeTeamName: String? = null

    @SerializedName("away_team_name")
    val awayTeamName: String? = null

}
