/*
 * Gson target for a comment-list response; the "list" key fills commentList, which stays null when
 * the key is absent.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 评论列表返回结果
 */
@Keep
class ArticleCommentsListResp {

    @SerializedName("list")
    var commentList: List<ArticleCommentModel>? = null

}
