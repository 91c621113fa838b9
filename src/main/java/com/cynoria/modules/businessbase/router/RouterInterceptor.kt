package com.cynoria.modules.businessbase.router

import android.content.Context
import android.util.Log
import com.sankuai.waimai.router.core.RootUriHandler

/**
 * The router's root handler (Router.init in InitTools): a route URL's path opens the @RouterPage
 * page registered for it; else, in this order, DiscoverTabHandler (tab=dv), ExternalWebHandler
 * (external_web=1) and WebUrlHandler (any http/https URL in the in-app web page).
 */
class RouterInterceptor(context: Context) : RootUriHandler(context) {

    init {
        // The @RouterPage pages, by name: a page whose part is not in the app is skipped.
        val pages = PAGES.mapNotNull {
            try {
                Class.forName(it)
            } catch (e: ClassNotFoundException) {
                Log.w("RouterInterceptor", "no page $it")
                null
            }
        }
        registerPages(*pages.toTypedArray())
        addHandler(DiscoverTabHandler())
        addHandler(ExternalWebHandler())
        addHandler(WebUrlHandler())
    }

    companion object {
        private val PAGES = listOf(
            "com.cynoria.modules.mine.business.vip.page.VipSubscribePage",
            "com.cynoria.modules.mine.business.vip.page.VipManagerPage",
            "com.cynoria.modules.mine.business.combo.page.SubscribeComboActivity",
            "com.cynoria.modules.mine.business.wallet.page.WalletOrderListActivity",
            "com.cynoria.modules.mine.business.wallet.page.WalletActivity",
            "com.cynoria.modules.mine.business.vmanager.page.VManagerActivity",
            "com.cynoria.modules.mine.business.vmanager.page.VApplyActivity",
            "com.cynoria.modules.mine.business.persondetail.PersonDetailActivity",
            "com.cynoria.modules.data.business.pages.SearchDataMaterialPage",
            "com.cynoria.modules.data.business.pages.DataTournamentListActivity",
            "com.cynoria.modules.home.business.maintab.fourteen.page.FourteenMainActivity",
            "com.cynoria.modules.home.business.ballcircle.BallCircleDetailActivity",
            "com.cynoria.modules.home.business.maintab.tabv.page.article.VArticleDetailActivity",
            "com.cynoria.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity",
            "com.cynoria.modules.match.business.soccer.detail.MatchDetailActivity",
        )
    }
}
