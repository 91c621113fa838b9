package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.article.model.ArticleAuthorModel

/**
 * The "recommend_follow" block: a titled row of authors to follow.
 */
@Keep
class HomeRecUserListModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("list")
    var list: List<ArticleAuthorModel>? = null
}
