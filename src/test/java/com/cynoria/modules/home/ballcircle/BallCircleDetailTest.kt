package com.cynoria.modules.home.ballcircle

import android.app.Application
import android.content.Intent
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.home.business.ballcircle.BallCircleDetailActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 7 job 4: the ball circle page shows the circle's header and its article list from /ball-circle/header and /ball-circle/list. */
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
        backend.answer("api/ball-circle/list", """{"list":[{"style":"article","data":{"article_id":"31","title":"红魔逆转取胜"}}]}""")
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
    }
}
