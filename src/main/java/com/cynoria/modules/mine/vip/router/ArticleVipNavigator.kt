package com.cynoria.modules.mine.vip.router

import android.content.Context
import com.sankuai.waimai.router.c.a_2

/**
 * Entry point for opening the article VIP route from code.
 */
object ArticleVipNavigator {

    /**
     * Every value except articleId defaults to an empty string; articleId may also be null.
     */
    fun openArticleVip(
        context: Context?,
        payPid: String = "",
        payLid: String = "",
        source: String = "",
        articleId: String? = ""
    ) {
        // A null context makes this return without navigating.
        context ?: return
        val builder = a_2(context, "/article/vip")
        builder.t(2)
        builder.u("pay_pid", payPid)
        builder.u("pay_lid", payLid)
        builder.u("source", source)
        builder.u("article_id", articleId)
        // All four values are set on the builder before it runs, so the handler can read them from
        // extras.
        builder.q()
    }

    /** The article page's name for [openArticleVip] (pid, lid, source, article). */
    fun openVipPay(context: Context?, payPid: String, payLid: String, source: String, articleId: String?) =
        openArticleVip(context, payPid, payLid, source, articleId)
}
