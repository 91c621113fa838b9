/*
 * Top-level ranking reply: a streak list of DataHotRankModel entries plus help text, and either
 * may be null.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataHotRankResponse(
    // 排行列表
    @SerializedName("streak_list")
    val streakList: List<DataHotRankModel>? = null,
    // 帮助信息
    @SerializedName("help_info")
    val helpInfo: String? = null
)
