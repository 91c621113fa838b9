package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 数据观察热门页 - 分区参数模型
 */
@Keep
data class DataHotRankFilterDetailBean(

    @SerializedName("days")
    val days: Int? = null,

    @SerializedName("type")
    val type: String? = null
)
