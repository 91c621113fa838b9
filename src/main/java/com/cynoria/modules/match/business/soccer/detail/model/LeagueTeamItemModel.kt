/*
 * Holds one team's table entry: a grade string plus TeamRankModel figures for total, home, away
 * and recent6. Gson sets every property by reflection, private set blocks other writers, and
 * absent keys stay null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LeagueTeamItemModel {
    @SerializedName("away")
    var away: TeamRankModel? = null
        private set

    @SerializedName("grade")
    var grade: String? = null
        private set

    @SerializedName("home")
    var home: TeamRankModel? = null
        private set

    @SerializedName("recent6")
    var recent6: TeamRankModel? = null
        private set

    @SerializedName("total")
    var total: TeamRankModel? = null
        private set
}
