/*
 * Shows one data tab as a web page in a nested-scrolling web view. The host passes the URL and tab
 * model through setTabData. That call must come before initAfterCreate, because initAfterCreate
 * sets up the load listener and is the only place loadPageUrl runs. The tab model only feeds the
 * analytics page id and name.
 */
package com.cynoria.modules.data.business.pages

import android.os.Bundle
import android.view.View
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.view.refresh.PageFirstLoadView
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import com.cynoria.modules.businesscommon.article.view.NestedScrollingWebView
import com.cynoria.modules.data.business.DataMainTabFragment
import com.cynoria.modules.main.service.model.CommonTabModel

class DataCommonWebFragment : BaseEventChildPageFragment() {

    /**
     * Stays null until setTabData runs, and loadPageUrl treats null as nothing to load.
     */
    private var url: String? = null
    private var tabModel: CommonTabModel? = null

    override fun getLayoutId(): Int {
        return R.layout.match_detail_common_page_ai
    }

    /**
     * Reads the web view through the optional view, so a fragment without a view loads nothing
     * instead of failing.
     */
    private fun loadPageUrl() {
        if (url == null) return
        view?.findViewById<NestedScrollingWebView>(R.id.pageWebView)?.loadUrl(url!!)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        view!!.findViewById<PageFirstLoadView>(R.id.pageLoadingFrame).startLoading()
        // The listener is set before loadPageUrl runs, so the finish callback is already in place
        // when the first load completes.
        view!!.findViewById<NestedScrollingWebView>(R.id.pageWebView).setLoadListener(object :
            WebLoadListener2 {
            override fun onLoadFinished() {
                if (isUnSafeState()) {
                    return
                }

                // The finish callback stops the loading frame, and it is skipped once the
                // fragment is in an unsafe state.
                view?.findViewById<PageFirstLoadView>(R.id.pageLoadingFrame)?.stopLoading()
            }
        })

        view!!.findViewById<PageFirstLoadView>(R.id.pageLoadingFrame).stopLoading()
        loadPageUrl()
    }

    /**
     * With no tab model set, the safe call yields null, and string concatenation writes it out as
     * the text null.
     */
    override fun getEventPageId(): String? {
        return "数据_热门_" + tabModel?.tabName
    }

    override fun getEventPageName(): String? {
        return "page_data_tab_" + tabModel?.tab
    }

    /**
     * Only stores the values. They take effect when initAfterCreate later calls loadPageUrl.
     */
    fun setTabData(fragment: DataMainTabFragment?, url: String?, tabModel: CommonTabModel?) {
        this.url = url
        this.tabModel = tabModel
    }
}
