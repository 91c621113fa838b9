package com.cynoria.modules.businesscommon

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import com.cynoria.stubserver.StubBackend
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
import java.io.File

/** Reading an article (job 1): the page loads the detail, its blocks and the first comments from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleDetailTest {
    @get:Rule
    val backend = StubBackend()

    private fun put(path: String, json: String) {
        val f = File(backend.data, "api$path.json")
        f.parentFile.mkdirs()
        f.writeText(json)
    }

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun showsTitleAuthorBodyAndComments() {
        put("/new-article/detail/view", """{"code":0,"msg":"ok","data":{"article_id":"a1","title":"德比前瞻","create_time":1700000000,
            "author":{"uid":"u1","nick_name":"老周"},"content":"[[{\"style\":\"text\",\"data\":\"主队近况更好\"}]]"}}""")
        put("/new-article/comment/first-floor", """{"code":0,"msg":"ok","data":{"list":[{"comment_id":"c1","article_id":"a1",
            "comment":"同意楼主","user_info":{"uid":"u2","nick_name":"球迷甲"},"reply_num":"0","like_num":"3"}]}}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), NativeArticleDetailActivity::class.java).putExtra("article_id", "a1")
        val activity = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !texts(root).contains("同意楼主")) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.contains("德比前瞻"))
        assertTrue(shown.toString(), shown.contains("老周"))
        assertTrue(shown.toString(), shown.any { it.contains("主队近况更好") })
        assertTrue(shown.toString(), shown.contains("同意楼主"))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.startsWith("GET api /new-article/detail/view") })
    }
}
