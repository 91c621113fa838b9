/*
 * One page of the reward list parsed from JSON, with a total count; ArticleRewardPresenter reads
 * only list.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArticleRewardListResponse {
    @SerializedName("list")
    val list: List<ArticleRewardListBean>? = null

    @SerializedName("total")
    val total: Int?=null
}
