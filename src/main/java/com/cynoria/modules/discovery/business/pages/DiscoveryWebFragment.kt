/*
 * Shows a web page that reloads when the fragment becomes visible again more than five minutes
 * after its last load. The load listener switches between the web view and an error layout: an
 * error hides the page, and the next load start shows it again.
 */
package com.cynoria.modules.discovery.business.pages

import android.os.Bundle
import android.view.View
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import kotlinx.android.synthetic.main.page_refresh_web_layout.*
import java.util.Calendar

class DiscoveryWebFragment : BaseEventChildPageFragment() {

    private var url: String? = null
    /**
     * 0 means the page has never loaded, and setUserVisibleHint reloads only after a load, so the
     * first load must come from initAfterCreate.
     */
    private var lastLoadTime: Long = 0

    //刷新间隔
    private var refreshIntervalMs = 300000L

    override fun getLayoutId(): Int {
        return R.layout.page_refresh_web_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        homePageWebView?.setLoadListener(object : WebLoadListener2 {

            override fun onLoadError() {
                super.onLoadError()
                showErrorLayout()
            }

            override fun onLoadFinished() {
                super.onLoadFinished()
            }

            override fun onLoadStarted() {
                super.onLoadStarted()
                webPageErrorLayout.visibility = View.GONE
                homePageWebView.visibility = View.VISIBLE
            }
        })
        loadPage()
    }

    private fun loadPage() {
        if (url == null) {
            return
        }
        lastLoadTime = Calendar.getInstance().timeInMillis
        homePageWebView?.loadUrl(url!!)
    }

    private fun showErrorLayout() {
        webPageErrorLayout.visibility = View.VISIBLE
        homePageWebView.visibility = View.GONE
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Example: a page loaded at t reloads if made visible at t + 300001 ms, but not at
            // exactly t + 300000, because the comparison is strict.
            if (lastLoadTime > 0L
                && Calendar.getInstance().timeInMillis - lastLoadTime > refreshIntervalMs
            ) {
                loadPage()
            }
        }
    }
}
