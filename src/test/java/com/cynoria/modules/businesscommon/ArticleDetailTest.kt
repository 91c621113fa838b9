package com.cynoria.modules.businesscommon

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import com.sankuai.waimai.router.Router
import org.junit.After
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
import org.robolectric.shadows.ShadowToast

/** Reading an article (job 1): the page loads the detail, its blocks and the first comments; like, collect and follow from the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleDetailTest {
    @get:Rule
    val backend = StubBackend()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(app, "1.3.2")
    }

    @After
    fun end() = UserLoginManager.getInstance().logout()

    private fun detail(author: String = """{"uid":"u1","nick_name":"老周"}""") =
        backend.answer("api/new-article/detail/view", """{"article_id":"a1","title":"德比前瞻","create_time":1700000000,
            "author":$author,"content":"[[{\"style\":\"text\",\"data\":\"主队近况更好\"}]]"}""")

    @Test
    fun showsTitleAuthorBodyAndComments() {
        detail()
        backend.answer("api/new-article/comment/first-floor", """{"list":[{"comment_id":"c1","article_id":"a1",
            "comment":"同意楼主","user_info":{"uid":"u2","nick_name":"球迷甲"},"reply_num":"0","like_num":"3"}]}""")
        val intent = Intent(app, NativeArticleDetailActivity::class.java).putExtra("article_id", "a1")
        val root = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, intent).setup().get().window.decorView
        idleUntil { texts(root).contains("同意楼主") }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.contains("德比前瞻"))
        assertTrue(shown.toString(), shown.contains("老周"))
        assertTrue(shown.toString(), shown.any { it.contains("主队近况更好") })
        assertTrue(shown.toString(), shown.contains("同意楼主"))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.startsWith("GET api /new-article/detail/view") })
    }

    /** Opened by its route: a like counts up, a refused collect goes back with the code's message, following flips the author's button. */
    @Test
    fun likeCollectAndFollowFromThePage() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        Router.init(RouterInterceptor(app))
        detail("""{"uid":"u1","nick_name":"老周","follow_state":0}""")
        backend.answer("api/article/like/num", """{"status":0,"num":2}""")
        backend.answer("api/article/collect/num", """{"status":0,"num":5}""")
        backend.answer("api/user/article/thumb", "null")
        backend.answer("api/user/collect/article", "null", code = 1, msg = "稍后再试")
        backend.answer("api/user/follow/add", "null")

        ArticleNavigator.openArticle(app, "https://m.example/article?article_id=a1")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NativeArticleDetailActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, opened).setup().get()
        val root = page.window.decorView
        val likeNum = page.findViewById<TextView>(R.id.articleTopLikeNum)
        val collectNum = page.findViewById<TextView>(R.id.collectNum)
        idleUntil { texts(root).contains("+ 关注") && likeNum.text == "2" && collectNum.text == "5" }

        page.findViewById<View>(R.id.articleLikeFrame).performClick()
        assertEquals("3", likeNum.text.toString())
        page.findViewById<View>(R.id.articleCollectFrame).performClick()
        idleUntil { ShadowToast.showedToast("收藏失败") }
        assertEquals("5", collectNum.text.toString())
        page.findViewById<View>(R.id.followBt).performClick()
        idleUntil { texts(root).contains("已关注") }
        assertTrue(texts(root).toString(), texts(root).contains("已关注"))
        assertTrue(ShadowToast.showedToast("关注成功"))
        val sent = backend.server.requests()
        assertTrue(sent.toString(), sent.any { it.startsWith("POST api /user/article/thumb") && it.contains("name=\"article_id\"") })
        assertTrue(sent.toString(), sent.any { it.startsWith("POST api /user/collect/article") })
        assertTrue(sent.toString(), sent.any { it.startsWith("POST api /user/follow/add") && it.contains("name=\"relation_uid\"") })
        assertEquals("3", likeNum.text.toString())
    }
}
