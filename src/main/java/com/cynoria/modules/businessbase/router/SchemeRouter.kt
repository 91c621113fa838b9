/*
 * Opens a jump URL. route first rewrites a leading scheme tag to https, then handleSpecialPath
 * compares the URL path with a fixed set of /special/ paths. Recognized paths either start
 * MainTabActivity with a main_tab_action code and tab extras, or open WeChat customer service.
 * Only URLs whose path matches none of them are passed on to the URI router through startUri.
 */
package com.cynoria.modules.businessbase.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.global.BuildInfoState
import com.cynoria.matesport.wxhelper.WxApiHelper
import com.cynoria.modules.main.business.maintab.MainTabActivity

object SchemeRouter {

    /**
     * Returns true only when the path matched no special case, telling the caller it must still
     * dispatch the URL. Every handled case yields false, either directly or by falling through to
     * the final return.
     */
    private fun handleSpecialPath(context: Context, url: String): Boolean {
        val parsedUri = Uri.parse(url)
        val path = parsedUri.path
        when (path) {
            "/special/match_tab" -> {
                // 赛事 子页面 首页-赛事
                if (BuildInfoState.isDebug()) ArenaToast.toast(url)
                // Missing query values become empty strings, so the extras are always put on the
                // intent.
                val sportId = parsedUri.getQueryParameter("sport_id") ?: ""
                val matchTab = parsedUri.getQueryParameter("match_tab") ?: ""
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 5)
                    putExtra("home_match_sport_id", sportId)
                    putExtra("home_match_tab", matchTab)
                }
                context.startActivity(intent)
                return false
            }

            "/special/info_tab" -> {
                // 资讯 子页面 首页-资讯
                if (BuildInfoState.isDebug()) ArenaToast.toast(url)
                val infoTab = parsedUri.getQueryParameter("info_tab") ?: ""
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 2)
                    putExtra("home_info_tab", infoTab)
                }
                context.startActivity(intent)
                return false
            }

            "/special/found_tab" -> {
                // 发现 子页面 首页-发现
                if (BuildInfoState.isDebug()) ArenaToast.toast(url)
                val foundTab = parsedUri.getQueryParameter("found_tab") ?: ""
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 6)
                    putExtra("home_found_tab", foundTab)
                }
                context.startActivity(intent)
                return false
            }

            "/special/shop_tab" -> {
                // 商城 子页面 首页-商城
                if (BuildInfoState.isDebug()) ArenaToast.toast(url)
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 4)
                }
                context.startActivity(intent)
                return false
            }

            "/special/overseas/expert" -> {
                // 海外 子页面 首页-海外
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    // Unlike the other tab cases, this one shows no debug toast and relies on the
                    // final return false.
                    putExtra("main_tab_action", 1)
                    putExtra("main_home_tab", 3)
                }
                context.startActivity(intent)
            }

            "/special/weixin/kf" -> {
                //微信客服跳转
                val corpId = parsedUri.getQueryParameter("corp_id") ?: ""
                // This local shadows the function's url parameter and holds the url query value
                // passed on to WeChat.
                val url = parsedUri.getQueryParameter("url") ?: ""
                WxApiHelper.openCustomerService(context, corpId, url)
            }

            else -> {
                return true
            }
        }
        return false
    }

    /**
     * 解析跳转地址：特殊路径直接打开对应页面，其余交给路由分发
     */
    fun route(context: Context, url: String?) {
        // A null or empty URL does nothing.
        if (url.isNullOrEmpty()) return
        // The tag depends on the build type, so a debug build rewrites only vzhandebug-prefixed
        // URLs and a release build only vzhan-prefixed ones.
        val tag = if (BuildInfoState.isDebug()) "vzhandebug" else "vzhan"
        val finalUri = if (url.startsWith(tag)) url.replaceFirst(tag, "https") else url
        //处理特性的路径
        val status = handleSpecialPath(context, finalUri)
        if (status) {
            com.sankuai.waimai.router.Router.startUri(SingleAdItemData(context, finalUri))
        }
    }
}
