/*
 * Builds a router request for the article detail path that carries the URL, the comment flag and
 * the source, and starts it only when there is a context and a non-empty URL.
 */
package com.cynoria.modules.article

import android.content.Context
import android.text.TextUtils
import com.sankuai.waimai.router.common.DefaultUriRequest

object ArticleNavigator {
    fun openArticle(context: Context?, url: String?, toComment: Boolean = false, source: String? = "首页") {
        if (context == null || TextUtils.isEmpty(url)) return
        val builder = DefaultUriRequest(context, "/article/detail")
        builder.from(2)
        builder.putExtra("article_url", url)
        builder.putExtra("to_comment", toComment)
        builder.putExtra("source", source)
        builder.start()
    }
}
