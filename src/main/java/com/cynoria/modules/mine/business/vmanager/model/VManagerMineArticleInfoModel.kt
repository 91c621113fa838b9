/*
 * Gson model of the my_article block: a list of article statistics, a title, and a jump title and
 * URL, each possibly null.
 */
package com.cynoria.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VManagerMineArticleInfoModel {
    @SerializedName("data")
    val data: List<VManagerArticleInfo>? =null

    @SerializedName("jump_title")
    val jumpTitle: String? =null

    @SerializedName("jump_url")
    val jumpUrl: String? =null

    @SerializedName("title")
    val title: String? =null
}
