/*
 * A StubBackend rule answers each API path with a canned body and logs every request. Each test
 * opens its page with Robolectric and waits with idleUntil for the screen to catch up. The comment
 * detail page is opened with article_id and comment_id extras and must show the replies the
 * backend returns. Further steps post a reply through the fragment's onActivityResult, like and
 * unlike a reply, and refuse a refresh. The input page is checked on its own. Fresco is started
 * before each test, and the user is logged out after each.
 */
package com.cynoria.modules.businesscommon

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.comments.ArticleCommentDetailActivity
import com.cynoria.modules.businesscommon.input.CommentInputActivity
import com.cynoria.modules.businesscommon.input.CommonInputCacheModel
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.texts
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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

/** Comments: the replies under a comment, posting a reply, and the input's refusal of an empty text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleCommentsTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    @Test
    fun repliesAreShownAndASentReplyIsPosted() {
        // One reply, r1, returned as the body of the second-floor answer.
        backend.answer("api/new-article/comment/second-floor", """{"list":[{"comment_id":"r1","article_id":"a1","comment":"说得对","user_info":{"nick_name":"乙"}}]}""")
        // A null data body is enough for the add call.
        backend.answer("api/new-article/comment/add", """null""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleCommentDetailActivity::class.java)
            .putExtra("article_id", "a1").putExtra("comment_id", "c1")
        val activity = Robolectric.buildActivity(ArticleCommentDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Waits until the reply's text appears in the view tree.
        idleUntil { texts(root).contains("说得对") }
        assertTrue(texts(root).toString(), texts(root).contains("说得对"))

        // The model the input page returns: text to send, toSend set, and the id of the reply
        // being answered.
        val sent = CommonInputCacheModel().apply { tempContent = "我也觉得"; toSend = true; secondCommentId = "r1" }
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments.first()
        // Delivers the model as a result under the "result_comment" extra, without opening the
        // input page.
        fragment.onActivityResult(100, Activity.RESULT_OK, Intent().putExtra("result_comment", sent))
        // Waits for the add request to show up in the backend's log.
        idleUntil { backend.server.requests().any { it.startsWith("POST api /new-article/comment/add") } }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.startsWith("POST api /new-article/comment/add") })
        // the posted reply comes in at the list's top and is scrolled to, so it shows on the screen
        assertTrue(screenTexts(root).toString(), screenTexts(root).any { it.contains("我也觉得") })
    }

    /**
     * Logs out after each test, so the login in the like test does not reach later tests.
     */
    @After
    fun end() = UserLoginManager.getInstance().logout()

    /** A reply's like counts up at once and is sent; the backend's refusal puts the count back with the code's message. */
    @Test
    fun aLikedReplyIsSentAndARefusalGoesBack() {
        // Logged in before the page opens.
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        backend.answer("api/new-article/comment/second-floor", """{"list":[{"comment_id":"r1","article_id":"a1","comment":"说得对","like_num":"3","user_info":{"nick_name":"乙"}}]}""")
        backend.answer("api/user/collect/comment", "null")
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleCommentDetailActivity::class.java)
            .putExtra("article_id", "a1").putExtra("comment_id", "c1")
        val activity = Robolectric.buildActivity(ArticleCommentDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { texts(root).contains("说得对") }
        // findViewById finds the like views of the only reply.
        val count = activity.findViewById<TextView>(R.id.tvLikeNum)
        assertEquals("3", count.text.toString())
        // The tap raises the count from 3 to 4 and sends the like to user/collect/comment.
        activity.findViewById<View>(R.id.likeFrame).performClick()
        idleUntil { backend.server.requests().any { it.startsWith("POST api /user/collect/comment") } }
        texts(root)
        assertEquals("4", activity.findViewById<TextView>(R.id.tvLikeNum).text.toString())

        // The unlike is now refused with code 1 and a message.
        backend.answer("api/user/cancel_collect/comment", "null", code = 1, msg = "稍后再试")
        Thread.sleep(650) // one tap in 600 ms
        activity.findViewById<View>(R.id.likeFrame).performClick()
        idleUntil { ShadowToast.showedToast("点赞失败") }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.startsWith("POST api /user/cancel_collect/comment") })
        texts(root)
        // The tap would have taken the count to 3; the refusal puts it back to 4.
        assertEquals("4", activity.findViewById<TextView>(R.id.tvLikeNum).text.toString())
    }

    /** A refresh the backend refuses leaves the shown replies in place (it was taken as an empty page). */
    @Test
    fun aRefusedRefreshKeepsTheReplies() {
        backend.answer("api/new-article/comment/second-floor", """{"list":[{"comment_id":"r1","article_id":"a1","comment":"说得对","user_info":{"nick_name":"乙"}}]}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleCommentDetailActivity::class.java)
            .putExtra("article_id", "a1").putExtra("comment_id", "c1")
        val activity = Robolectric.buildActivity(ArticleCommentDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { texts(root).contains("说得对") }
        // Swaps the answer for a refusal after the first page has loaded.
        backend.answer("api/new-article/comment/second-floor", "null", code = 1, msg = "稍后再试")
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.commentDetailRefresh)
        // autoRefresh() returns true when it starts a refresh, and the wait then ends once the
        // layout leaves Refreshing.
        assertTrue(refresh.autoRefresh())
        idleUntil { refresh.state != RefreshState.Refreshing }
        assertTrue(texts(root).toString(), texts(root).contains("说得对"))
    }

    @Test
    fun theInputRefusesAnEmptyTextAndKeepsADraft() {
        val model = CommonInputCacheModel().apply { hint = "回复@乙" }
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentInputActivity::class.java).putExtra("model", model)
        val input = Robolectric.buildActivity(CommentInputActivity::class.java, intent).setup().get()
        assertEquals("回复@乙", input.findViewById<EditText>(R.id.commentInputEdit).hint.toString())
        // Sending with nothing typed shows the prompt toast and keeps the page open.
        input.findViewById<View>(R.id.commentInputSend).performClick()
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())
        assertFalse(input.isFinishing)

        input.findViewById<EditText>(R.id.commentInputEdit).setText("草稿")
        // Pressing back returns the typed text as a draft with toSend false.
        input.onBackPressed()
        val result = shadowOf(input).resultIntent.getSerializableExtra("result_comment") as CommonInputCacheModel
        assertEquals("草稿", result.tempContent)
        assertFalse(result.toSend)
    }
}
