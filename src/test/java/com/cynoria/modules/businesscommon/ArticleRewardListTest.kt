/*
 * Builds ArticleRewardListActivity for article a1 with type "1" and checks that the one rewarder
 * from the stubbed reward/static answer shows by nickname. The answer is registered in @Before,
 * before the page exists, so the page's first request already finds it.
 */
package com.cynoria.modules.businesscommon

import android.app.Application
import android.content.Intent
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businesscommon.article.detailnative.page.ArticleRewardListActivity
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

/** Rewarding an author: the list of an article's rewarders, from the backend. */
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

    @Test
    fun showsTheRewardersOfTheArticle() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleRewardListActivity::class.java)
            .putExtra("article_id", "a1").putExtra("type", "1")
        val activity = Robolectric.buildActivity(ArticleRewardListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { texts(root).contains("大方哥") }
        assertTrue(texts(root).toString(), texts(root).contains("大方哥"))
        // single() asserts that the page sends exactly one request, and that it is the reward
        // list.
        assertTrue(backend.server.requests().toString(), backend.server.requests().single().startsWith("GET api /wallet/reward/static"))
    }
}
