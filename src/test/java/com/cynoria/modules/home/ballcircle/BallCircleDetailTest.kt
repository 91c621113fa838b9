package com.cynoria.modules.home.ballcircle

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.home.business.ballcircle.BallCircleDetailActivity
import com.cynoria.modules.mine.business.persondetail.PersonDetailActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.allViews
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.screenTop
import com.cynoria.stubserver.texts
import com.cynoria.stubserver.touch
import com.sankuai.waimai.router.Router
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

/** The ball circle page shows the circle's header and its article list from /ball-circle/header and /ball-circle/list
 *  (with a 推荐关注 block whose avatars open their users' home pages). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BallCircleDetailTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    @Test
    fun showsTheCircleAndItsArticles() {
        backend.answer("api/ball-circle/header", """{"id":"7","name":"曼联球迷圈"}""")
        // more rows than the screen holds, for the swipe below
        val more = (32..37).joinToString("") { """,{"style":"article","data":{"article_id":"$it","title":"球迷来信 $it"}}""" }
        // a 推荐关注 block of two users under the first post
        val users = """{"style":"recommend_user","data":{"title":"推荐关注","list":[{"uid":"501"},{"uid":"502"}]}}"""
        backend.answer("api/ball-circle/list", """{"list":[{"style":"article","data":{"article_id":"31","title":"红魔逆转取胜"}},$users$more]}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), BallCircleDetailActivity::class.java).putExtra("ball_circle_id", "7")
        val activity = Robolectric.buildActivity(BallCircleDetailActivity::class.java, intent).setup().get()
        // the lists' answers come before the first layout makes the tab pages, as on a slow phone
        idleUntil { backend.server.requests().count { it.contains("/ball-circle/list") } == 2 }
        Thread.sleep(500)
        idleUntil { texts(activity.window.decorView).contains("红魔逆转取胜") }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("#曼联球迷圈", "红魔逆转取胜", "举报")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/ball-circle/list") })
        // the post's author line lies above its title, not on the same spot
        val title = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "红魔逆转取胜", View.FIND_VIEWS_WITH_TEXT) }.first()
        assertTrue(shown.toString(), (title.parent as View).findViewById<View>(com.cynoria.modules.R.id.homePageArticleAuthor).bottom <= title.top)

        // a swipe up the list pushes the header up to the top bar, which stays with 返回, the circle's name moving into
        // the bar (above the tabs) as the counts fade out; a swipe back brings the header out again
        val root = activity.window.decorView
        layOutAsPhone(root)
        val list = root.findViewById<View>(com.cynoria.modules.R.id.ballCircleDetailRv)

        // the block's users show as avatars of an avatar's size side by side, and a finger's tap on one opens that
        // user's home page
        val avatars = allViews(list).filter { it.id == com.cynoria.modules.R.id.ballCircleRecUserAvatar }
        assertEquals(2, avatars.size)
        val spots = avatars.map { Rect().also { r -> assertTrue(it.getGlobalVisibleRect(r)) } }
        val least = 40 * root.resources.displayMetrics.density
        assertTrue(spots.toString(), avatars.all { it.width >= least && it.height >= least })
        assertTrue(spots.toString(), spots[0].right <= spots[1].left && screenTop(avatars[0]) == screenTop(avatars[1]))
        Router.init(RouterInterceptor(RuntimeEnvironment.getApplication()))
        touch(avatars[1])
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PersonDetailActivity::class.java.name, opened?.component?.className)
        assertEquals("502", opened.getStringExtra("uid"))
        val bar = root.findViewById<View>(com.cynoria.modules.R.id.ballCircleBarLayout)
        drag(list, -list.height * 4 / 5)
        assertTrue(bar.top < 0)
        assertTrue(screenTop(root.findViewById(com.cynoria.modules.R.id.ballCircleBack)) >= 0)
        val name = Rect().also { assertTrue(root.findViewById<View>(com.cynoria.modules.R.id.bcDetailHeadName).getGlobalVisibleRect(it)) }
        assertTrue(name.toString(), name.top >= 0 && name.bottom <= screenTop(root.findViewById(com.cynoria.modules.R.id.ballCircleMainTabList)))
        assertEquals(0f, root.findViewById<View>(com.cynoria.modules.R.id.bcDetailHeadViewCounts).alpha)
        drag(list, 3000)
        assertEquals(0, bar.top)
    }
}
