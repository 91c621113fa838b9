package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

/**
 * 数据观察热门页 - 分区模型
 */
@Keep
data class DataHotRankModel(

   @SerializedName("type")
   val type: String? = null,

    @SerializedName("img")
    val img: CommonImageModel? = null,

   @SerializedName("filter")
   val filter: List<DataHotRankFilterModel>? = null,

    @SerializedName("list")
    val list: List<DataHotRankTeamModel>? = null

)
