/*
 * Shows a match detail page in a web view under a pull-to-refresh layout, with an optional
 * full-width banner ad in a list below it. setTabInfo must run before the view is created, because
 * onCreateView reads the stored URL and tab banner at that point. The web view's load-finished
 * callback ends the refresh animation, and a subscription-success event reloads the page. The web
 * view is destroyed together with the fragment's view, and the stored match, sport and URL values
 * are put into event params each time the fragment becomes visible to the user.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildWebPageFragment
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.article.view.NestedScrollingWebView
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.main.service.model.CommonTabModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.Collections

open class PageMatchWebFragment : BaseEventChildWebPageFragment() {

    private var tab: CommonTabModel? = null

    private var matchId: String? = null

    private var sportId: String? = null

    private var pageUrl: String? = null

    private var adapter = CommonSelfRefreshAdapter()
    /**
     * Stores the inputs that onCreateView and setUserVisibleHint read later; if it is not called,
     * no URL is loaded and empty strings are reported.
     */
    fun setTabInfo(tab: CommonTabModel, pageUrl: String?, matchId: String?, sportId: String) {
        this.tab = tab
        this.pageUrl = pageUrl
        this.matchId = matchId
        this.sportId = sportId
    }

    private fun loadPageUrl(webView: ArenaWebView) {
        // A null or empty URL leaves the web view without a load request.
        if (!pageUrl.isNullOrEmpty()) {
            webView.loadUrl(pageUrl!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = LayoutInflater.from(context).inflate(R.layout.match_web_page_layout, null)
        rootView.findViewById<NestedScrollingWebView>(R.id.pageWebView).setLoadListener(object :
            WebLoadListener2 {
            override fun onLoadFinished() {
                // Skips finishing the refresh when the hosting activity is already finishing.
                if (activity != null && activity!!.isFinishing) {
                    return
                }
                rootView.findViewById<SmartRefreshLayout>(R.id.matchWebSwipeRefresh).finishRefresh()
            }
        })

        // Observing with the view lifecycle owner ties the subscription to the view's lifecycle,
        // so the page reloads only while this view is active.
        LiveEventBus.get<Any>("key_subscribe_combo_success")
            .observe(viewLifecycleOwner) {
                rootView.findViewById<NestedScrollingWebView>(R.id.pageWebView).reload()
            }

        // The refresh animation is started before loadUrl so that onLoadFinished can close it once
        // the first load completes.
        rootView.findViewById<SmartRefreshLayout>(R.id.matchWebSwipeRefresh).autoRefresh()
        val webView = rootView.findViewById<NestedScrollingWebView>(R.id.pageWebView)
        loadPageUrl(webView)

        rootView.findViewById<ArenaRecyclerView>(R.id.matchWebAdRecycler).layoutManager =
            LinearLayoutManager(context)
        rootView.findViewById<ArenaRecyclerView>(R.id.matchWebAdRecycler).adapter =
            adapter

        // The ad row is set only when the tab carries a banner with an image URL; otherwise no
        // data list is given to the adapter.
        tab?.banner?.let { ad ->
            if (ad.imgUrl != null) {
                adapter.setDataList(Collections.singletonList(
                    ScreenWidthAdPresenter(ad) {
                        MetaAdTracker.trackAdClick(
                            "比赛详情-ai预测页广告位",
                            ad.url,
                            ad.content,
                            ad.id
                        )
                    }))
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        // The web view is destroyed before the base class tears the view down, while view is still
        // non-null.
        view?.findViewById<NestedScrollingWebView>(R.id.pageWebView)?.destroy()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Null IDs and a null URL are sent as empty strings.
        if (isVisibleToUser) {
            putEventParam("match_id", matchId ?: "")
            putEventParam("page_url", pageUrl ?: "")
            putEventParam("sport_id", sportId ?: "")
        }
    }
}
