/*
 * Intercepts requests for the article detail route and starts VArticleDetailActivity itself. It
 * reads article_id, source and source_id from the bundle when the request is a DefaultUriRequest,
 * as ArticleDetailNavigator sends, and from the URI query string otherwise. Without an article id
 * it opens nothing but still reports success.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.home.business.maintab.tabv.page.article.VArticleDetailActivity
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

class ArticleDetailRouteHandler : ActivityRouteHandler() {

    override fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?) {
        val isBundleRequest = request is DefaultUriRequest
        val articleId = if (isBundleRequest) {
            bundle?.getString("article_id")
        } else {
            // A parse failure yields null, which the empty-id check below turns into a silent
            // success with no screen opened.
            try {
                Uri.parse(request.uri.toString()).getQueryParameter("article_id")
            } catch (e: Exception) {
                null
            }
        }

        if (articleId.isNullOrEmpty()) {
            callback.onComplete(UriResult.CODE_SUCCESS)
            return
        }

        val source = if (isBundleRequest) {
            bundle?.getString("source")
        } else {
            try {
                Uri.parse(request.uri.toString()).getQueryParameter("source")
            } catch (e: Exception) {
                null
            }
        }
        // ArticleDetailNavigator puts no source_id extra, so requests built by it leave this null.
        val sourceId = if (isBundleRequest) {
            bundle?.getString("source_id")
        } else {
            try {
                Uri.parse(request.uri.toString()).getQueryParameter("source_id")
            } catch (e: Exception) {
                null
            }
        }

        val context = request.context
        val intent = Intent(context, VArticleDetailActivity::class.java).apply {
            putExtra("article_id", articleId)
            putExtra("source", source)
            putExtra("source_id", sourceId)
            // A context that is not an Activity, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        context.startActivity(intent)
        callback.onComplete(UriResult.CODE_SUCCESS)
    }

    override fun isH5Enabled(): Boolean = false
}
