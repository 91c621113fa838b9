/*
 * Starts a router request for the article detail path with article_id and source as extras, doing
 * nothing when the context is null or the id is null or empty.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.router

import android.content.Context
import com.sankuai.waimai.router.common.DefaultUriRequest

object ArticleDetailNavigator {
    fun open(context: Context?, articleId: String?, source: String? = null) {
        if (context == null || articleId.isNullOrEmpty()) {
            return
        }
        DefaultUriRequest(context, "/expert/article/detail").apply {
            from(2)
            putExtra("article_id", articleId)
            putExtra("source", source)
        }.start()
    }
}
