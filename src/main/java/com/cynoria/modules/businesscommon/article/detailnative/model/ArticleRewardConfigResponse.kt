/*
 * Parsed reward configuration; its options are read from the JSON key new_list, not list.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 文章打赏配置响应
 */
@Keep
class ArticleRewardConfigResponse {
    @SerializedName("new_list")
    val list: List<ArticleRewardConfigItem>? = null
}
