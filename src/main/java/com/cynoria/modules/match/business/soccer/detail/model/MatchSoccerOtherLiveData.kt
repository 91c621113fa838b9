/*
 * Immutable Gson record of one live statistic row: raw string values for two teams, plus the
 * period, type id and Chinese and English type names, each null when its key is absent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchSoccerOtherLiveData(
    @SerializedName("team1")
    val team1: String? = null, //右边的队伍进度 主队

    @SerializedName("team2")
    val team2: String? = null, //左边的队伍进度 客队

    @SerializedName("period")
    val period: String?=null,

    @SerializedName("type_id")
    val typeId: String?=null,

    @SerializedName("type_cn_name")
    val typeCnName: String?=null,

    @SerializedName("type_en_name")
    val typeEnName: String?=null
)
