/*
 * Robolectric checks of three home pages, each attached through the shared showPage helper and run
 * against a StubBackend. The star page's list request must name tab 4 and page 1, and its answer
 * must reach the screen. The web page must load the URL it was given through showTab. The expert
 * page, marked visible before its view exists, must still send its list request.
 */
package com.cynoria.modules.home

import android.app.Application
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.discovery.business.pages.DiscoveryPageProfessorFragment
import com.cynoria.modules.home.business.maintab.tabstar.PageStarFragment
import com.cynoria.modules.home.business.web.HomePageWebFragment
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.businesscommon.article.view.NestedScrollingWebView
import org.junit.Assert.assertEquals
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home feed's star tab lists the articles of /home/list tab 4; its web tab loads the tab's page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSubTabsTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun listsTheStarArticles() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/home/list", """{"list":[{"style":"article","data":{"article_id":"41","title":"梅西训练花絮",
            "author":{"uid":"s1","nick_name":"球星小梅"}}}]}""")
        // showPage is given the page and a condition on the shown texts; the decor view of the
        // activity it returns is read as a whole.
        val shown = texts(showPage(PageStarFragment()) { it.contains("梅西训练花絮") }.window.decorView)
        assertTrue(shown.toString(), shown.contains("梅西训练花絮"))
        // The request must carry tab_id=4 and page=1, that is, the first page of the star tab.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/home/list") && it.contains("tab_id=4") && it.contains("page=1") })
    }

    @Test
    fun theWebTabLoadsItsPage() {
        // The URL and tab are handed over before the page is attached, so this checks a page set
        // up ahead of its view.
        val page = HomePageWebFragment().apply { showTab(null, "https://m.example/h5/hot", CommonTabModel(tab = "web", tabName = "热点")) }
        val host = showPage(page)
        // Reads back the URL the page's own web view was told to load.
        assertEquals("https://m.example/h5/hot", host.findViewById<NestedScrollingWebView>(R.id.homePageWebView).url)
    }

    @Test
    fun theExpertTabShownFirstLoadsItsList() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // The pager marks its first page visible before the page's view is made.
        showPage(DiscoveryPageProfessorFragment().apply { userVisibleHint = true })
        // Only the request is checked here, which is why no answer is set for
        // /expert/predict-list.
        idleUntil { backend.server.requests().any { it.contains("/expert/predict-list") } }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/expert/predict-list") })
    }
}
