/*
 * One ranked team from JSON: its match count, identity, logo and jump link, with its next match
 * nested as DataHotRankNextModel.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must null-check each one, including next.
 */
@Keep
data class DataHotRankTeamModel(
    // 比赛数
    @SerializedName("matches")
    val matches: Int? = null,
    // 球队ID
    @SerializedName("team_id")
    val teamId: String? = null,
    // 球队名称
    @SerializedName("team_name")
    val teamName: String? = null,
    // 球队logo
    @SerializedName("logo_url")
    val logoUrl: String? = null,
    // 跳转链接
    @SerializedName("jump_url")
    val jumpUrl: String? = null,
    // 比赛信息
    @SerializedName("next")
    val next: DataHotRankNextModel? = null
)
