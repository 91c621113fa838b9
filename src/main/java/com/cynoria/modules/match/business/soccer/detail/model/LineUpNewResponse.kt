/*
 * Gson-mapped lineup payload for a soccer match detail. It holds each side's starters,
 * substitutes, substitution info, injuries, formation and team header, plus match-wide referee,
 * weather and tip text. Every field defaults to null and stays null when its JSON key is absent,
 * so readers must null-check each list and object before use.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LineUpNewResponse {

    @SerializedName("away_substitute_list")
    val awaySubstituteList: List<SoccerPlayerInfo>? = null

    @SerializedName("away_starter_list")
    val awayStarterList: List<SoccerPlayerInfo>? = null

    @SerializedName("home_starter_list")
    val homeStarterList: List<SoccerPlayerInfo>? = null

    @SerializedName("home_substitute_list")
    val homeSubstituteList: List<SoccerPlayerInfo>? = null

    @SerializedName("referee_info")
    val refereeInfo: String? = null

    @SerializedName("weather_info")
    val weatherInfo: MatchSoccerDetailWeatherResp? = null

    @SerializedName("home_formation")
    val homeFormation: String? = null

    @SerializedName("away_formation")
    val awayFormation: String? = null

    @SerializedName("home_player_injury")
    val homePlayerInjury: List<SoccerPlayerInjuryInfo>? = null

    @SerializedName("away_player_injury")
    val awayPlayerInjury: List<SoccerPlayerInjuryInfo>? = null

    @SerializedName("home_team_info")
    val homeTeamInfo: LineUpTeamInfo? = null

    @SerializedName("away_team_info")
    val awayTeamInfo: LineUpTeamInfo? = null

    /**
     * Carried as a String rather than a Boolean, so any check on it compares text, and it is null
     * when the key is missing.
     */
    @SerializedName("has_lineup")
    val hasLineup: String? = null

    @SerializedName("lineup_tips")
    val lineupTips: String? = null

    @SerializedName("home_substitute_info")
    val homeSubstituteInfo: List<TeamSubstituteInfo>? = null

    @SerializedName("away_substitute_info")
    val awaySubstituteInfo: List<TeamSubstituteInfo>? = null


}
