/*
 * Carries the top-player response: both teams' names and logos plus four PlayerKingTeamMoel
 * blocks, a current and a season block for each of home and away. Any block may be null, so
 * callers must check each before reading it.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PlayerKingResp {
    @SerializedName("away_team_logo")
    val away_team_logo: String? = null

    @SerializedName("away_team_name")
    val away_team_name: String? = null

    @SerializedName("current_away_info")
    val current_away_info: PlayerKingTeamMoel? = null

    @SerializedName("current_home_info")
    val current_home_info: PlayerKingTeamMoel? = null

    @SerializedName("home_team_logo")
    val home_team_logo: String? = null

    @SerializedName("home_team_name")
    val home_team_name: String? = null

    @SerializedName("season_away_info")
    val season_away_info: PlayerKingTeamMoel? = null

    @SerializedName("season_home_info")
    val season_home_info: PlayerKingTeamMoel? = null
}
