/*
 * Gson-mapped fields of one banner entry; each is nullable with a null default, so missing JSON
 * keys leave null instead of failing parsing.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
data class DataHotBannerDataModel(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("img_url")
    val imgUrl: CommonImageModel? = null
)
