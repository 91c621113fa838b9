/*
 * CommonUserListActivity takes its title, its request for each page and its empty text from a
 * CommonUserListFactory passed as an intent extra. Likers supplies a LikeUserListRequest for a
 * comment's likers. openAndWait builds the page, waits until the adapter holds items and lays the
 * list out so rows exist. Tests read the visible texts inside userFollowRv, send a pull-up gesture
 * and look for the page 2 request, and check the empty text.
 */
package com.cynoria.modules.businesscommon

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.comments.model.LikeUserListRequest
import com.cynoria.modules.businesscommon.userlist.CommonUserListActivity
import com.cynoria.modules.businesscommon.userlist.CommonUserListFactory
import com.cynoria.network.request.BaseRequest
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
import org.robolectric.annotation.Config

/** The likers of a comment: CommonUserListActivity pages LikeUserListRequest through its factory; a pull up
 *  at the end of the list asks for the next page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonUserListTest {
    @get:Rule
    val backend = StubBackend()

    class Likers : CommonUserListFactory {
        override fun genTitle() = "赞过的人"
        // page is the number the activity asks for; the pull-up test expects page=2 in the next
        // request.
        override fun genRequestModel(page: Int): BaseRequest = LikeUserListRequest("11", "22", page)
        override fun genEmptyStr() = "还没有人赞过"
    }

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    private fun openAndWait(): CommonUserListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonUserListActivity::class.java)
            .putExtra("param_req_factory", Likers())
        val activity = Robolectric.buildActivity(CommonUserListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.userFollowRv)
        // The empty-list test waits here too, so the empty text is expected as an item of this
        // list, which is also where texts() looks.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return activity
    }

    private fun texts(activity: CommonUserListActivity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: android.view.View) {
            // Only visible TextViews with text are kept, in tree order.
            if (v is TextView && v.text.isNotEmpty() && v.visibility == android.view.View.VISIBLE) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.findViewById(R.id.userFollowRv))
        return out
    }

    @Test
    fun showsTheLikersOfThePage() {
        backend.answer("api/new-article/comment/like-user-list", """{"list":[{"uid":"7","nick_name":"Alice"},{"uid":"8","nick_name":"Bob"}]}""")
        val activity = openAndWait()
        assertEquals("赞过的人", activity.findViewById<TextView>(R.id.userFollowTitle).text.toString())
        // Other row text is filtered out; the names must keep the data's order.
        assertEquals(listOf("Alice", "Bob"), texts(activity).filter { it == "Alice" || it == "Bob" })
        assertTrue(backend.server.requests().first(), backend.server.requests().first().startsWith("GET api /new-article/comment/like-user-list"))
    }

    @Test
    fun aPullUpAtTheEndAsksForTheNextPage() {
        backend.answer("api/new-article/comment/like-user-list", """{"list":[{"uid":"7","nick_name":"Alice"}]}""")
        val layout = openAndWait().findViewById<View>(R.id.userFollowRefreshLayout)
        // a finger moving 300 px up, past the footer's height
        val time = SystemClock.uptimeMillis()
        // Events fall at 0, 50, 100 and 150 ms at x 160: down at y 400, moves to 250 and 100, up
        // at 100.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEachIndexed { i, (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * i, action, 160f, y, 0)) }
        // The next page is recognised by page=2 in a like-user-list request.
        val nextPage = { backend.server.requests().any { it.contains("like-user-list") && it.contains("page=2") } }
        idleUntil(nextPage)
        assertTrue(backend.server.requests().toString(), nextPage())
    }

    @Test
    fun anEmptyFirstPageShowsTheFactorysText() {
        backend.answer("api/new-article/comment/like-user-list", """{"list":[]}""")
        // An empty first page must show the factory's genEmptyStr text.
        assertTrue(texts(openAndWait()).contains("还没有人赞过"))
    }
}
