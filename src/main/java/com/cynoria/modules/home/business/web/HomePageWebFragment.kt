/*
 * Home-page tab that shows a web page in a nested-scrolling web view. showTab stores the URL and
 * tab model. initAfterCreate then records the creation time, attaches a load listener and loads
 * the stored URL. loadPageUrl does nothing if the URL or the view is missing. When the tab becomes
 * visible after the cache duration has passed since creation, it tries to auto-refresh through
 * getRefreshLayout and returns early when that gives null.
 */
package com.cynoria.modules.home.business.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import com.cynoria.modules.businesscommon.article.view.NestedScrollingWebView
import com.cynoria.modules.home.business.maintab.HomeMainTabFragmentNew
import com.cynoria.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.cynoria.modules.main.service.model.CommonTabModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.Calendar

class HomePageWebFragment : HomePageBaseFragment() {

    private var url: String? = null
    /**
     * Stays zero until initAfterCreate runs, which keeps setUserVisibleHint from refreshing before
     * setup.
     */
    private var createTime: Long = 0

    private fun loadPageUrl(){
        val url = url ?: return
        val homePageWebView = view?.findViewById<NestedScrollingWebView>(R.id.homePageWebView) ?: return
        homePageWebView.loadUrl(url)
    }

    override fun getLayoutId(): Int = R.layout.page_refresh_web_layout


    @SuppressLint("ClickableViewAccessibility")
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        createTime = Calendar.getInstance().timeInMillis
        val homePageWebView = view?.findViewById<NestedScrollingWebView>(R.id.homePageWebView)
        homePageWebView?.setLoadListener(WebLoadListener())
        loadPageUrl()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 页面停留超过缓存时长后重新刷新
        if(isVisibleToUser && createTime>0){
            val now = Calendar.getInstance().timeInMillis
            // With a 60000 ms cache duration, a tab shown 90000 ms after creation qualifies.
            // createTime is not reset here, so each later visible hint qualifies too.
            if(now-createTime > getCacheDurationMs()){
                val refreshLayout = getRefreshLayout() ?: return
                refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * The URL is only loaded from initAfterCreate, so it must be set before the view is created to
     * take effect.
     */
    fun showTab(
        tabLayoutFragment: HomeMainTabFragmentNew?,
        url: String?,
        commonTabModel: CommonTabModel
    ) {
        this.url = url
        setTab(commonTabModel)
    }

    fun getRefreshLayout():SmartRefreshLayout ?= null

    override fun getContentRecyclerView():RecyclerView? = null

    class WebLoadListener : WebLoadListener2 {
        override fun onPageLoaded() {
            super.onPageLoaded()
        }
    }

}
