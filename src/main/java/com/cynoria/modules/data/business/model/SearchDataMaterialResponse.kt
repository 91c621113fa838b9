/*
 * Gson model for one tournament search hit: a title, an icon and a jump_url target, each null when
 * its key is absent.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchDataMaterialResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("jump_url") val jumpUrl: String? = null
)
