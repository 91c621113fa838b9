package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 数据观察热门页 - 分区筛选模型
 */
@Keep
data class DataHotRankFilterModel(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("params")
    val params: DataHotRankFilterDetailBean? = null,

    @SerializedName("active")
    var active: Int? = null,

    @SerializedName("jump_url")
    val jump_url: String? = null
)
