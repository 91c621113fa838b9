package com.cynoria.modules.businesscommon.article.publish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A match's base info: the publish page's linked match card and the soccer data page's titles read it.
 * Numbers that the callers parse themselves (status, statusCode, reverse) stay strings.
 */
@Keep
class MatchBaseInfoResponse {
    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("match_time")
    var matchTime: Long? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("status_code")
    var statusCode: String? = null

    /** 1 league, 2 cup. */
    @SerializedName("tournament_type")
    var tournamenType: Int? = null

    @SerializedName("tournament")
    var tournament: Tournament? = null

    @SerializedName("home_team")
    var homeTeam: Team? = null

    @SerializedName("away_team")
    var awayTeam: Team? = null

    @Keep
    class Tournament {
        @SerializedName("tournament_id")
        var tournamentId: String? = null

        @SerializedName("tournament_name")
        var tournamentName: String? = null

        /** "1" when the home and away sides are shown swapped. */
        @SerializedName("reverse")
        var reverse: String? = null

        fun needReverse(): Boolean = reverse == "1"
    }

    @Keep
    class Team {
        @SerializedName("team_id")
        var teamId: String? = null

        @SerializedName("team_name")
        var teamName: String? = null

        @SerializedName("logo_url")
        var logoUrl: String? = null
    }
}
