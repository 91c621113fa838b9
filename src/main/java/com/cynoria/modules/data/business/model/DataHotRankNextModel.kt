/*
 * Holds one upcoming match, parsed by Gson and reached through DataHotRankTeamModel.next; its time
 * comes both as display text and as a Long timestamp.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataHotRankNextModel(
    // 赛事名称
    @SerializedName("tournament_name")
    val tournamentName: String? = null,
    // 比赛时间
    @SerializedName("match_time")
    val matchTime: String? = null,
    // 比赛时间戳
    @SerializedName("match_timestamp")
    val matchTimestamp: Long? = null,
    @SerializedName("match_id")
    val matchId: String? = null,
    @SerializedName("sport_id")
    val sportId: String? = null,
    @SerializedName("team_name")
    val teamName: String? = null,
    // 跳转链接 (可选)
    @SerializedName("jump_url")
    val jumpUrl: String? = null
)
