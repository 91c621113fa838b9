/*
 * Checks the score-notice flow on the native article page. The test logs a user in, sets up the
 * router and the activity monitor, stubs the article, collect, thumb and notice endpoints, and
 * opens the article through its navigator. A click on the collect frame is expected to produce a
 * notice request and the custom score toast. A later click on the like frame must send a second
 * notice request carrying the first notice's id. Teardown disables the poller, clears login
 * observers and logs out, because these singletons outlive a single test.
 */
package com.cynoria.modules.global

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cynoria.core.component.activity.GlobalActivityMonitorDelegate
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import com.cynoria.modules.global.scorenotice.ScoreNoticeManager
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.sankuai.waimai.router.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * ScoreNoticeManager's notices: an accepted collect on the article page polls the user's score notices
 * and shows the new one as the score toast; the next poll (after a like) asks only for notices after its id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreNoticeTest {
    @get:Rule
    val backend = StubBackend()
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun end() {
        // the notice poller is an app singleton that keeps polling: it sends nothing once disabled
        ScoreNoticeManager.instance.disable()
        forgetLoginObservers()
        UserLoginManager.getInstance().logout()
    }

    /**
     * Only the logged requests to the notice endpoint, in the order they were sent. The test reads
     * indexes 0 and 1.
     */
    private fun notices() = backend.server.requests().filter { it.contains("/user/score/notice") }

    /** Runs the main looper with the clock going on (the poller waits 500 ms on its own thread) until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after ten seconds of wall time; the caller's assertion then reports what was
        // reached.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round advances the main looper's clock by 300 ms, so delayed work posted there
            // can run. The short real sleep lets the poller's own thread move on between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(20)
        }
    }

    @Test
    fun anAcceptedCollectShowsTheEarnedPointsNotice() {
        FrescoInitializer.getInstance().init(app, "1.3.2")
        GlobalActivityMonitorDelegate.getInstance().delegate(app, null) // as MainApplication does
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        // Router.init comes before ArticleNavigator.openArticle. The intent that openArticle
        // starts is then read back from the application.
        Router.init(RouterInterceptor(app))
        backend.answer("api/new-article/detail/view", """{"article_id":"a1","title":"德比前瞻","author":{"uid":"u1","nick_name":"老周"},
            "content":"[[{\"style\":\"text\",\"data\":\"主队近况更好\"}]]"}""")
        backend.answer("api/article/collect/num", """{"status":0,"num":5}""")
        // The collect and thumb actions answer with a JSON null body. Only the fact that they are
        // answered matters here.
        backend.answer("api/user/collect/article", "null")
        backend.answer("api/user/article/thumb", "null")
        // The single notice has id 5. The second poll must send that id as record_id.
        backend.answer("api/user/score/notice", """[{"id":5,"toast_msg":"收藏文章 积分+2"}]""")

        ArticleNavigator.openArticle(app, "https://m.example/article?article_id=a1")
        // The page is built from the intent that openArticle started on the application, so it
        // receives the article_id a1 from the link.
        val page = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Collect is clicked only once the count from the collect/num answer (5) is shown, which
        // means the page has finished loading.
        idleUntil { page.findViewById<TextView>(R.id.collectNum).text == "5" }
        page.findViewById<View>(R.id.articleCollectFrame).performClick()
        // Text of the latest toast's custom message view, or null when there is no toast, view or
        // text yet.
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastMsg)?.text?.toString()
        waitFor { toast() == "收藏文章 积分+2" }
        assertEquals(backend.server.requests().toString(), "收藏文章 积分+2", toast())
        // The first notice request must be a GET to the notice path.
        assertTrue(notices().toString(), notices()[0].startsWith("GET api /user/score/notice"))

        page.findViewById<View>(R.id.articleLikeFrame).performClick()
        waitFor { notices().size > 1 }
        // The second request must carry record_id=5, the id of the notice already shown.
        assertTrue(notices().toString(), notices()[1].contains("record_id=5"))
    }
}
