/*
 * Gson model for one recommended author card. It holds an avatar image, a nickname, an article id,
 * a cover URL and an article URL. Every field is mutable and nullable.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class HomeRecStarItemModel {
    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

    @SerializedName("nick_name")
    var nickName: String? = null

    @SerializedName("article_id")
    var articleId: String? = null

    @SerializedName("cover_url")
    var coverUrl: String? = null

    @SerializedName("article_url")
    var articleUrl: String? = null

}
