/*
 * Shows three news-tab pages against answered endpoints. The ball-circle and organisation pages
 * both read api/explore/list, and their requests are told apart by the type query values 2 and 4.
 * The circle test follows a tap through Router to the activity that gets started. The organisation
 * test taps the follow button of a followed entry and checks for a POST to the cancel endpoint
 * that names the user id. The web-page test only checks that the address set before showing
 * becomes the WebView's url.
 */
package com.cynoria.modules.discovery

import android.app.Application
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.discovery.business.pages.DiscoveryPageBallCircleFragment
import com.cynoria.modules.discovery.business.pages.DiscoveryPageOrgFragment
import com.cynoria.modules.discovery.business.pages.DiscoveryPageWebFragment
import com.cynoria.modules.home.business.ballcircle.BallCircleDetailActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.findWeb
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.sankuai.waimai.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The news tab's ball-circle and organisation pages list /explore/list; a circle opens, an organisation is unfollowed;
 *  the web page loads the address it is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryListPagesTest {
    @get:Rule
    val backend = StubBackend()
    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = FrescoInitializer.getInstance().init(app, "1.3.2")

    @Test
    fun theBallCirclePageListsCirclesAndOpensOne() {
        // Router is set up only in this test, the one whose tap opens another screen.
        Router.init(RouterInterceptor(app))
        backend.answer("api/explore/list", """{"list":[{"ball_circle_id":12,"name":"曼联球迷圈","topic_num":"30"}]}""")
        // The circle name is shown with a leading #, so the wait looks for that form.
        val host = showPage(DiscoveryPageBallCircleFragment()) { it.contains("#曼联球迷圈") }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/explore/list") && it.contains("type=2") })
        // Walks up from the name view through its parents to the first view with a click listener,
        // and clicks that view.
        host.findViewById<View>(R.id.disBallCircleName).let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        // The activity may be started from the host or from the application context, so both are
        // polled.
        idleUntil { shadowOf(host).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(BallCircleDetailActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theOrganisationPageUnfollowsAFollowedOrganisation() {
        // follow_state 1 shows the organisation as followed, so tapping its button must send the
        // cancel request.
        backend.answer("api/explore/list", """{"list":[{"uid":"o1","nick_name":"懂球机构","follow_state":1}]}""")
        // The cancel endpoint answers with the literal body null.
        backend.answer("api/user/follow/cancel", "null")
        val host = showPage(DiscoveryPageOrgFragment()) { it.contains("懂球机构") }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/explore/list") && it.contains("type=4") })
        val follow = host.findViewById<View>(R.id.disUserFollowBt)
        follow.performClick()
        idleUntil { backend.server.requests().any { it.contains("/user/follow/cancel") } }
        val cancel = backend.server.requests().first { it.contains("/user/follow/cancel") }
        // The recorded request must begin with POST and include the uid o1.
        assertTrue(cancel, cancel.startsWith("POST") && cancel.contains("o1"))
    }

    @Test
    fun theWebPageLoadsItsAddress() {
        // setUrl is called before showPage, so the address is set before the fragment's view
        // exists.
        val host = showPage(DiscoveryPageWebFragment().also { it.setUrl("https://x/discovery/web") })
        assertEquals("https://x/discovery/web", findWeb(host.window.decorView)!!.url)
    }
}
