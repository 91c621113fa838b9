/*
 * Gson model that pairs an article's title with its article id, both nullable.
 */
package com.cynoria.modules.match.business.group.model

import com.google.gson.annotations.SerializedName

//段子标题
class GroupArticleTitleModel {
    // 段子标题
    @SerializedName("title")
    val title: String? = null

    @SerializedName("article_id")
    val articleId: String? = null

}
