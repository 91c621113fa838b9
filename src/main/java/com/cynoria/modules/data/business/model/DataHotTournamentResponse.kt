/*
 * Describes one hot tournament parsed by Gson; the JSON key logo_url lands in a field named logo,
 * unlike the logoUrl field in DataHotRankTeamModel.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataHotTournamentResponse(
    // 赛事ID
    @SerializedName("tournament_id")
    val tournamentId: String? = null,
    // 赛季ID
    @SerializedName("season_id")
    val seasonId: String? = null,
    // 赛事名称
    @SerializedName("tournament_name")
    val tournamentName: String? = null,
    // logo
    @SerializedName("logo_url")
    val logo: String? = null,
    // 跳转链接
    @SerializedName("jump_url")
    val jumpUrl: String? = null
)
