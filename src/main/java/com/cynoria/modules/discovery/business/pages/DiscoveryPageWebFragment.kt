/*
 * Shows a web page inside a loading frame. setUrl stores the address, and view setup starts the
 * loading animation and then loads the page if a URL was set. The frame stops when the web view
 * reports a finished load, unless the fragment is in an unsafe state.
 */
package com.cynoria.modules.discovery.business.pages

import android.os.Bundle
import android.view.View
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import kotlinx.android.synthetic.main.match_detail_common_page_ai.*

class DiscoveryPageWebFragment : BaseEventChildPageFragment() {

    private var url: String? = null

    override fun getLayoutId(): Int {
        return R.layout.match_detail_common_page_ai
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        pageWebView.setLoadListener(object : WebLoadListener2 {
            override fun onLoadFinished() {
                if (isUnSafeState()) {
                    return
                }
                pageLoadingFrame?.stopLoading()
            }
        })
        pageLoadingFrame.startLoading()
        loadPageUrl()
    }

    private fun loadPageUrl() {
        // setUrl must be called before view setup; with a null url nothing loads and the loading
        // frame keeps running.
        if (url == null) {
            return
        }
        pageWebView?.loadUrl(url!!)
    }

    fun setUrl(url: String?) {
        this.url = url
    }
}
