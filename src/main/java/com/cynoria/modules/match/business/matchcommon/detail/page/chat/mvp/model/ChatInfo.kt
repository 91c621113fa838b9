/*
 * Describes a chat page's setup as parsed from JSON: an article count, an optional banner, a group
 * id, hint text, the bottom tabs and optional silence info.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.main.service.model.CommonTabModel

/**
 * Only chatBanner and silence_info are nullable, and the bottom_tab key is read as a list of
 * CommonTabModel.
 */
@Keep
data class ChatInfo(
    @SerializedName("article_count")
    val articleCount: Int,
    @SerializedName("chat_banner")
    val chatBanner: ChatBanner?,
    @SerializedName("group_id")
    val groupId: String,
    @SerializedName("hint_msg")
    val hintMsg: String,
    @SerializedName("bottom_tab")
    val bottomList: List<CommonTabModel>,
    @SerializedName("silence_info") val silence_info: String? = null
)
