/*
 * Starts PlanPage directly with matchId and count extras. It checks that the page asks the scheme
 * endpoint for that match and lists the returned plan under a header carrying the count. The
 * idleUntil poll keeps the last screen texts it read, and the assertions reuse them.
 */
package com.cynoria.modules.match.detail

import android.app.Application
import android.content.Intent
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.PlanPage
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The experts' plans of a match: PlanPage lists the plans of /chat/scheme/get-schemeInfo under its count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchPlanPageTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun listsTheMatchsPlans() {
        // Fresco is set up before the activity is built.
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/chat/scheme/get-schemeInfo", """[{"style":"dv_article","data":{"article_id":"p1",
            "title":"切尔西客场不败","author":{"uid":"u2","nick_name":"球探小张"}}}]""")
        // Both extras are strings, and the count "1" is expected back on screen as 方案(1).
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanPage::class.java)
            .putExtra("matchId", "611").putExtra("count", "1")
        val activity = Robolectric.buildActivity(PlanPage::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // Each poll reads the screen again into texts, so after the loop texts holds the screen
        // that showed the plan title.
        idleUntil {
            texts = texts(activity.window.decorView)
            texts.contains("切尔西客场不败")
        }
        // The match id 611 from the intent must appear in the scheme request.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("/chat/scheme/get-schemeInfo") && it.contains("611")
        })
        assertTrue(texts.toString(), texts.contains("方案(1)"))
        assertTrue(texts.toString(), texts.contains("切尔西客场不败"))
    }
}
