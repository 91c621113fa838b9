package com.cynoria.modules.article

import android.content.Context
import android.text.TextUtils
import com.sankuai.waimai.router.c.a_2

object ArticleNavigator {
    fun openArticle(context: Context?, url: String?, toComment: Boolean = false, source: String? = "首页") {
        // With a null context or an empty url, nothing opens and no error is reported.
        if (context == null || TextUtils.isEmpty(url)) return
        val builder = a_2(context, "/article/detail")
        builder.t(2)
        builder.u("article_url", url)
        builder.v("to_comment", toComment)
        builder.u("source", source)
        // The extras are set before this final call dispatches the route.
        builder.q()
    }
}
