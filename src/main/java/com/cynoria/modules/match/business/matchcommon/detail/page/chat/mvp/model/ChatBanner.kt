/*
 * Holds one chat banner as parsed from JSON: its image model plus its text content, id, type, mark
 * and URL.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
data class ChatBanner(
    @SerializedName("content")
    val content: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("img_url")
    val imgUrl: CommonImageModel,
    @SerializedName("mark")
    val mark: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String
)
