/*
 * Shows a web page in the person detail pager. It loads the stored uid value as the URL and
 * reloads it whenever the parent requests a refresh. When the web view reports a finished load, it
 * calls setHasMore(true) on the parent callback.
 */
package com.cynoria.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailRefreshListener

class PersonDetailWebPage : BaseEventChildPageFragment(), PersonDetailRefreshListener {
    private var uid: String? = null
    private var parentCallback: PersonDetailPageCallback? = null

    fun bindParent(uid: String?, parent: PersonDetailPageCallback) {
        this.uid = uid
        this.parentCallback = parent
    }

    private fun loadPage() {
        // Nothing loads until bindParent has supplied a uid.
        val screenUrl = uid ?: return
        view?.findViewById<ArenaWebView>(R.id.personDetailWebView)?.loadUrl(screenUrl)
    }

    override fun onRefreshRequested() { loadPage() }

    override fun getLayoutId(): Int = R.layout.person_detail_web_page_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // The listener is registered before the first loadPage call, so that load's completion
        // also reaches the parent.
        view?.findViewById<ArenaWebView>(R.id.personDetailWebView)!!.setLoadListener(object : WebLoadListener2 {
            override fun onLoadFinished() {
                super.onLoadFinished()
                parentCallback?.setHasMore(true)
            }
        })
        loadPage()
    }
}
