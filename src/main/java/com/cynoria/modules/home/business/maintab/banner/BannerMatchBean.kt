/*
 * Gson-mapped description of one match shown in an AI banner: two team records, a tournament
 * record, and status and timing fields kept as raw strings, except startTime, which is read as a
 * number. Every field defaults to null, so a JSON key that is absent leaves it null.
 */
package com.cynoria.modules.home.business.maintab.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BannerMatchBean {
    @SerializedName("away_info")
    val awayInfo: BannerTeamBean? = null

    @SerializedName("home_info")
    val homeInfo: BannerTeamBean? = null

    @SerializedName("match_id")
    val matchId: String? = null

    @SerializedName("sport_id")
    val sportId: String? = null

//    赛事状态
    @SerializedName("status")
    val status: String? = null

    @SerializedName("status_code")
    val statusCode: String? = null

    @SerializedName("time_played")
    val timePlayed: String? = null

    @SerializedName("time_running")
    val timeRunning: String? = null

    @SerializedName("time_update")
    val timeUpdate: String? = null

    @SerializedName("start_time")
    val startTime: Long? = null

    @SerializedName("tournament")
    val tournament: BannerTournamentBean? = null
}
