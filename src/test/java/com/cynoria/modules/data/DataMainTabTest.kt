/*
 * Shows DataMainTabFragment under different states of the shared AppDataTabManager, and shows one
 * DataCommonWebFragment on its own. With no stored response, the tab shows fixed model and
 * football tabs: the model page fills from api/explore/mould, and the football tab requests the
 * category list. With a stored CommonTabResponse, the tab names come from that response. The
 * web-tab test calls the WebView client's onPageFinished by hand and checks that the refresh
 * header has moved up by its own height. stop clears the manager's response so that one test's
 * config does not carry into the next.
 */
package com.cynoria.modules.data

import android.app.Application
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.data.business.DataMainTabFragment
import com.cynoria.modules.data.business.pages.DataCommonWebFragment
import com.cynoria.modules.main.service.model.AppDataTabManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.findWeb
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** With no data tab config the data tab falls back to its model and football pages; the model page shows /explore/mould's columns;
 *  a web tab's page hides its loading header once the page has loaded; a stored config names the tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataMainTabTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    @After
    fun stop() {
        AppDataTabManager.getInstance().response = null
    }

    @Test
    fun fallsBackToTheModelPageAndShowsItsColumns() {
        // Only the model endpoint is answered; the fallback tab labels 模型 and 足球资料库 must show
        // without any tab config.
        backend.answer("api/explore/mould", """{"mould_column":[{"column_type_text":"冷门指数","jump_url":"https://x/cold"}]}""")
        val shown = texts(showPage(DataMainTabFragment()) { it.contains("冷门指数") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("模型", "足球资料库", "冷门指数")))
    }

    @Test
    fun theFallbackFootballTabOpensTheDataLibraryPage() {
        // No endpoint is answered here; the page only has to show the football tab's label.
        showPage(DataMainTabFragment()) { it.contains("足球资料库") }
        // The request is waited for separately, because the label can appear before the library
        // page sends its request.
        idleUntil { backend.server.requests().any { it.contains("/tournament-data/category-list") } }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/tournament-data/category-list") })
    }

    @Test
    fun aWebTabsLoadingHeaderHidesOnceItsPageHasLoaded() {
        val host = showPage(DataCommonWebFragment())
        val web = findWeb(host.window.decorView)!!
        // onPageFinished is invoked directly with an arbitrary address, so the header logic runs
        // without loading any page.
        web.webViewClient.onPageFinished(web, "https://x/a")
        // One second of main-looper time lets any posted or animated hide complete.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val header = host.findViewById<View>(R.id.commonRefreshLayout)
        // A translationY of minus the header's height means it sits fully above its own top.
        assertEquals(-header.height.toFloat(), header.translationY)
    }

    @Test
    fun aStoredTabResponseNamesTheTabs() {
        // The tab keys mould and football_data select the pages, and tabName supplies the labels
        // that must show.
        AppDataTabManager.getInstance().response = CommonTabResponse(list = mutableListOf(
            CommonTabModel(tab = "mould", tabName = "冷门模型"), CommonTabModel(tab = "football_data", tabName = "足球数据")))
        val shown = texts(showPage(DataMainTabFragment()) { it.contains("足球数据") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("冷门模型", "足球数据")))
    }
}
