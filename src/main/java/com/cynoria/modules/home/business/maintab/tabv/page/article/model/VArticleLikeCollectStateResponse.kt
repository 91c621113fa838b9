/*
 * Gson model for an article's like and collect flags, read from is_like and is_collect; each stays
 * null when the field is absent.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
    * 点赞/收藏状态模型
    * */
@Keep
class VArticleLikeCollectStateResponse {
    @SerializedName("is_like")
    var isLike: Int? = null
        private set

    @SerializedName("is_collect")
    var isCollect: Int? = null
        private set
}
