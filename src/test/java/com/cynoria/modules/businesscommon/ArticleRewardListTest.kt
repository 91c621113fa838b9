package com.cynoria.modules.businesscommon

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businesscommon.article.detailnative.page.ArticleRewardListActivity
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

/** Rewarding an author (job 3): the list of an article's rewarders, from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleRewardListTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/wallet/reward/static", """{"list":[{"amount":"8.8","user":{"uid":"5","nick_name":"大方哥","level":3}}]}""")
    }

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun showsTheRewardersOfTheArticle() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleRewardListActivity::class.java)
            .putExtra("article_id", "a1").putExtra("type", "1")
        val activity = Robolectric.buildActivity(ArticleRewardListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !texts(root).contains("大方哥")) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }
        assertTrue(texts(root).toString(), texts(root).contains("大方哥"))
        assertTrue(backend.server.requests().toString(), backend.server.requests().single().startsWith("GET api /wallet/reward/static"))
    }
}
