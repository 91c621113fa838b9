/*
 * Shows DiscoveryPageStarFragment with one star answered in start, and works that star's
 * FollowView. openStarPage waits for the star's name in the page list and returns the list. When
 * the add endpoint is answered, a POST is recorded and the button's text turns to 已关注. With no
 * answer, the request still goes out but the button keeps + 关注.
 */
package com.cynoria.modules.discovery

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.discovery.business.pages.DiscoveryPageStarFragment
import com.cynoria.modules.home.view.FollowView
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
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

/** The news tab's star page lists the stars of /explore/list; following one sends the request and the button follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryStarPageTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // follow_state 0 starts the star as unfollowed, so the button offers to follow.
        backend.answer("api/explore/list", """{"list":[{"uid":"501","nick_name":"球星阿宝","user_desc":"前国脚","follow_state":0,"level":3}]}""")
    }

    private fun openStarPage(): View {
        val list = showPage(DiscoveryPageStarFragment()).findViewById<ViewGroup>(R.id.disMainTabPageList)
        idleUntil { texts(list).contains("球星阿宝") }
        return list
    }

    @Test
    fun listsTheStarsAndFollowingOneSendsTheRequestAndTurnsTheButton() {
        val list = openStarPage()
        assertTrue(texts(list).containsAll(listOf("球星阿宝", "前国脚", "+ 关注")))
        // The star list must ask for type 5 and page 1.
        assertTrue(backend.server.requests().any { it.contains("/explore/list") && it.contains("type=5") && it.contains("page=1") })

        // The add endpoint is answered only after the page is showing, and it returns the body
        // null.
        backend.answer("api/user/follow/add", """null""")
        val follow = list.findViewById<FollowView>(R.id.followBt)
        follow.performClick()
        // The wait ends on the button's own followed state, not on the request being sent.
        idleUntil { texts(list); list.findViewById<FollowView>(R.id.followBt).isFollowed }
        // Recorded requests read as method, then api, then the path, which is the form this prefix
        // matches.
        assertTrue(backend.server.requests().any { it.startsWith("POST api /user/follow/add") })
        assertEquals("已关注", list.findViewById<FollowView>(R.id.followBt).text.toString())
    }

    @Test
    fun aFailedFollowKeepsTheButton() {
        val list = openStarPage()
        // no /user/follow/add data: the stand-in answers 404, the request fails
        list.findViewById<FollowView>(R.id.followBt).performClick()
        // Waits until the request has gone out, then idles the main looper so the failure reaches
        // the button before its text is read.
        idleUntil { backend.server.requests().any { it.contains("/user/follow/add") } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+ 关注", list.findViewById<FollowView>(R.id.followBt).text.toString())
    }
}
