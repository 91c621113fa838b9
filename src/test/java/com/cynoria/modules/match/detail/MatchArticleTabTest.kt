package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.page.article.MatchPageArticleFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 11 job 3: the articles tab lists the match's articles (a V article is shown as the V home article card). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchArticleTabTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun listsTheMatchsArticles() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/new-article/analyse/list-v2", """[{"style":"dv_article","data":{"article_id":"a1",
            "title":"曼联主场稳胜分析","author":{"uid":"u1","nick_name":"老李看球"}}}]""")
        backend.answer("api/new-article/analyse/tournament-cattle", "[]")
        backend.answer("api/video/match/list", "[]")
        val fragment = MatchPageArticleFragment().apply { setTabInfo(CommonTabModel(), "601", "1", null) }
        val activity = showPage(fragment)
        var texts = emptyList<String>()
        idleUntil {
            texts = texts(activity.window.decorView)
            texts.contains("曼联主场稳胜分析")
        }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("/new-article/analyse/list-v2") && it.contains("601")
        })
        assertTrue(texts.toString(), texts.contains("曼联主场稳胜分析"))
        assertTrue(texts.toString(), texts.contains("老李看球"))
    }
}
