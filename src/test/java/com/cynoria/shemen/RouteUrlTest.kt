/*
 * Sends URLs through the router with RouterInterceptor installed as the root handler, then reads
 * the result code the request reports back. route() idles the main looper once, so the callback
 * has run before the code is returned; null means no callback came. The tests cover a web link
 * that opens the in-app web page, a tab link on the app scheme that is posted on the event bus
 * instead of starting an activity, and an unknown path on the app scheme.
 */
package com.cynoria.shemen

import android.app.Application
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.businessbase.router.SingleAdItemData
import com.cynoria.modules.businessbase.webkit.WebPageActivity
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.cynoria.modules.businessbase.webkit.h5contract.AppTabBarModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sankuai.waimai.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A route URL goes through the app's root handler (RouterInterceptor) as a push tap or H5 link does. */
@RunWith(RobolectricTestRunner::class)
class RouteUrlTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        // Each test gets a fresh interceptor bound to the test's application before any URL is
        // routed.
        Router.init(RouterInterceptor(app))
    }

    private fun route(url: String): Int? {
        var code: Int? = null
        Router.startUri(SingleAdItemData(app, url).setCallback { code = it })
        ShadowLooper.idleMainLooper()
        return code
    }

    @Test
    fun aWebLinkWithNoPageOpensTheInAppWebPageWithItsTitle() {
        // 200 is the code for a handled URL, and 404 below is the code for one no handler took.
        assertEquals(200, route("https://m.example/news/1?title=Hello"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component?.className)
        // The title comes from the URL's title query parameter.
        assertEquals("Hello", intent.getStringExtra(WebPageLauncher.EXTRA_TITLE))
    }

    @Test
    fun theDiscoverTabLinkAsksTheTabHostForTabDv() {
        var posted: AppTabBarModel? = null
        // observeForever needs no lifecycle owner; the post is read only after one more idle.
        LiveEventBus.get("h5_jump_tab", AppTabBarModel::class.java).observeForever { posted = it }
        route("vzhan://m.example/any?tab=dv")
        ShadowLooper.idleMainLooper()
        // Tab dv maps to index 2.
        assertEquals(2, posted?.index)
        assertEquals("dv", posted?.tab)
    }

    @Test
    fun anUnknownPathOfTheAppSchemeIsNotFound() {
        assertEquals(404, route("vzhan://m.example/nowhere"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
