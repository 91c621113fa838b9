/*
 * Holds a reply pairing an optional scheme push with an optional article, either null when Gson
 * finds no matching key.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

@Keep
data class LooperChatArticleInfo(
    @SerializedName("push_info")
    val schemeInfo: SchemeInfo?,
    @SerializedName("article_info")
    val pushArticleInfo: HomeArticleLiaoModel?,
)
