/*
 * Opens the "/article/vip" route through the router, carrying pay ids, source and article id as
 * extras.
 */
package com.cynoria.modules.mine.vip.router

import android.content.Context
import com.sankuai.waimai.router.common.DefaultUriRequest

object ArticleVipNavigator {

    fun openArticleVip(
        context: Context?,
        payPid: String = "",
        payLid: String = "",
        source: String = "",
        articleId: String? = ""
    ) {
        // A null context ends the call with nothing started.
        context ?: return
        val builder = DefaultUriRequest(context, "/article/vip")
        builder.from(2)
        builder.putExtra("pay_pid", payPid)
        builder.putExtra("pay_lid", payLid)
        builder.putExtra("source", source)
        // Unlike the other extras, the article id may be null here, since its parameter is
        // nullable.
        builder.putExtra("article_id", articleId)
        builder.start()
    }

    /** The article page's name for [openArticleVip] (pid, lid, source, article). */
    fun openVipPay(context: Context?, payPid: String, payLid: String, source: String, articleId: String?) =
        openArticleVip(context, payPid, payLid, source, articleId)
}
