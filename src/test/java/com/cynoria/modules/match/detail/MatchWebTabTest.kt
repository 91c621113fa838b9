/*
 * Binds the web fragment to an https address for match 901, shows it, and checks that the web
 * view's current url is that address.
 */
package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.view.NestedScrollingWebView
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.page.web.PageMatchWebFragment
import com.cynoria.stubserver.showPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The web tab of the match detail loads the tab's page in its web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchWebTabTest {
    @Test
    fun loadsTheTabsPage() {
        // ApplicationUtil is given the application before the fragment is shown.
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        // The page address is the argument right after the tab model; 901 and 1 follow it.
        val fragment = PageMatchWebFragment().apply {
            setTabInfo(CommonTabModel(), "https://h5.example/match/ai?match_id=901", "901", "1")
        }
        // showPage is called without a wait condition, and the url is read right after.
        showPage(fragment)
        val webView = fragment.requireView().findViewById<NestedScrollingWebView>(R.id.pageWebView)
        assertEquals("https://h5.example/match/ai?match_id=901", webView.url)
    }
}
