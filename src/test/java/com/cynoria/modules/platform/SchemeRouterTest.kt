/*
 * Sends push and H5 URLs through SchemeRouter.route, then reads the next started activity from
 * Robolectric's shadow application. setUp sets up the application, marks the build as release and
 * starts the router, in that order before any route. route() idles the main looper after each
 * call, so a start posted by the router is recorded before the test reads it. Each test checks the
 * target class and the extras passed on, or that nothing started.
 */
package com.cynoria.modules.platform

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.webkit.WebPageActivity
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.sankuai.waimai.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Routes from push taps and H5 links go through SchemeRouter: its special paths, then the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SchemeRouterTest {
    /**
     * Set fresh in setUp for each test. It is the default context for route() and the place
     * started activities are read from.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // The release flag passed to BuildInfoState.init is what the vzhan-to-https test depends
        // on.
        ApplicationUtil.init(app)
        // as MainApplication does first: a release build
        BuildInfoState.init(false, "1.3.2", 10, 202311201, "com.example.demoapp", "com.example.demoapp.JSharefileprovider", "app", "gw_meta", null)
        // Must come after the two init calls and before any route, since routes without a special
        // path go through Router.
        Router.init(RouterInterceptor(app))
    }

    /**
     * Idling after the call makes sure a start the router posts has happened. Otherwise
     * nextStartedActivity could still be null.
     */
    private fun route(url: String?, context: android.content.Context = app) {
        SchemeRouter.route(context, url)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aWebLinkOpensTheInAppWebPageThroughTheRouter() {
        route("https://m.example/news/1?title=Hello")
        // nextStartedActivity removes the intent it returns, so each intent is read once.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component?.className)
        assertEquals("Hello", intent.getStringExtra(WebPageLauncher.EXTRA_TITLE))
    }

    @Test
    fun theMatchTabPathOpensTheMainTabsOnTheMatchTabWithItsSport() {
        // as an H5 link does, from the page that shows it
        val page = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The context is an activity, as for a link shown in an H5 page, but the intent is still
        // read from the application.
        route("https://m.example/special/match_tab?sport_id=2&match_tab=1", page)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainTabActivity::class.java.name, intent.component?.className)
        assertEquals(5, intent.getIntExtra("main_tab_action", 0))
        // The sport_id and match_tab query values are passed on as string extras: sport_id=2 gives
        // "2" and match_tab=1 gives "1".
        assertEquals("2", intent.getStringExtra("home_match_sport_id"))
        assertEquals("1", intent.getStringExtra("home_match_tab"))
        // a special path is not handed on to the router as well
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theAppSchemeOfAReleaseBuildIsReadAsHttps() {
        // Only the scheme is replaced. The host, path and query reach EXTRA_URL unchanged.
        route("vzhan://m.example/news/2?title=Scheme")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component?.className)
        assertEquals("https://m.example/news/2?title=Scheme", intent.getStringExtra(WebPageLauncher.EXTRA_URL))
    }

    @Test
    fun anEmptyRouteOpensNothing() {
        // Both the empty string and null are routed, and neither starts an activity.
        route("")
        route(null)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
