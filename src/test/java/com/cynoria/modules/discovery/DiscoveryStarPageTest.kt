package com.cynoria.modules.discovery

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.discovery.business.pages.DiscoveryPageStarFragment
import com.cynoria.modules.home.view.FollowView
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 4 and 5: the news tab's star page lists the stars of /explore/list; following one sends the request and the button follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryStarPageTest {
    @get:Rule
    val backend = StubBackend()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.infoFragmentContainer })
        }
    }

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/explore/list", """{"list":[{"uid":"501","nick_name":"球星阿宝","user_desc":"前国脚","follow_state":0,"level":3}]}""")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openStarPage(): View {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.infoFragmentContainer, DiscoveryPageStarFragment()).commitNow()
        val list = host.findViewById<ViewGroup>(R.id.disMainTabPageList)
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); texts(list).contains("球星阿宝") }
        return list
    }

    @Test
    fun listsTheStarsAndFollowingOneSendsTheRequestAndTurnsTheButton() {
        val list = openStarPage()
        assertTrue(texts(list).containsAll(listOf("球星阿宝", "前国脚", "+ 关注")))
        assertTrue(backend.server.requests().any { it.contains("/explore/list") && it.contains("type=5") && it.contains("page=1") })

        backend.answer("api/user/follow/add", """null""")
        val follow = list.findViewById<FollowView>(R.id.followBt)
        follow.performClick()
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewById<FollowView>(R.id.followBt).isFollowed }
        assertTrue(backend.server.requests().any { it.startsWith("POST api /user/follow/add") })
        assertEquals("已关注", list.findViewById<FollowView>(R.id.followBt).text.toString())
    }

    @Test
    fun aFailedFollowKeepsTheButton() {
        val list = openStarPage()
        // no /user/follow/add data: the stand-in answers 404, the request fails
        list.findViewById<FollowView>(R.id.followBt).performClick()
        idleUntil { backend.server.requests().any { it.contains("/user/follow/add") } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+ 关注", list.findViewById<FollowView>(R.id.followBt).text.toString())
    }
}
