package com.cynoria.modules.mine.business.score.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 用户积分记录模型
 */
@Keep
data class UserScoreRecordModel(
    // 标题
    @SerializedName("name")
    var name: String? = null,

    // 积分数
    @SerializedName("score")
    var score: String? = null
)
