/*
 * Opens InMatchArticlePage with a GroupMatchInfo extra. It waits for the option request to fill
 * the price and expiry buttons, then taps submit twice. The first tap has no content, gets the
 * 请输入内容 toast and sends nothing. The second tap has content and posts a multipart form, after
 * which the page finishes. The form's fields are then read back from the recorded request text.
 */
package com.cynoria.modules.match.group

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.GroupMatchInfo
import com.cynoria.modules.match.business.group.page.InMatchArticlePage
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The master publishes an in-match article (InMatchArticlePage with InMatchArticleFragment): the
 *  price and expiry choices of /group/article/publish/article-option, empty content refused, the article posted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InMatchArticleTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun emptyContentIsRefusedAndAnArticleIsPostedWithTheChosenPriceAndExpiry() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // There are two prices and two expiries. The page labels the second of each with a leading
        // space, giving " 18元" and " 60分钟".
        backend.answer("api/group/article/publish/article-option", """{"content":"比赛中发布","price":["8","18"],"expires_time":["30","60"]}""")
        backend.answer("api/group/article/publish/in-match-v2", """null""")
        val match = GroupMatchInfo().apply {
            match_id = "m9"; sport_id = "1"; status = "2"; tournament_name = "英超"; home_team_name = "阿森纳"; away_team_name = "切尔西"
        }
        // putExtra takes the match as an object, so GroupMatchInfo has to be Parcelable or
        // Serializable.
        val intent = Intent(RuntimeEnvironment.getApplication(), InMatchArticlePage::class.java).putExtra("match", match)
        val page = Robolectric.buildActivity(InMatchArticlePage::class.java, intent).setup().get()
        idleUntil { page.findViewById<TextView>(R.id.priceBtn2).text.toString() == " 18元" }
        assertEquals(" 60分钟", page.findViewById<TextView>(R.id.timeBtn2).text.toString())
        assertEquals("阿森纳", page.findViewById<TextView>(R.id.inMatchLeftName).text.toString())
        assertEquals("切尔西", page.findViewById<TextView>(R.id.inMatchRightName).text.toString())

        page.findViewById<View>(R.id.inMatchSubmitBtn).performClick()
        // Idling the main looper lets the refusal's toast post before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertFalse(backend.server.requests().any { it.contains("/group/article/publish/in-match-v2") })

        page.findViewById<EditText>(R.id.inMatchEdit).setText("主队上半场进球")
        // The refused tap above already started the one-second window, so this tap would be
        // dropped without the wait.
        Thread.sleep(1100) // the submit button takes one tap a second (wall clock)
        // No price or expiry button is ever tapped. The 18 and 60 asserted below are therefore
        // what the page sends with these options when no choice is made.
        page.findViewById<View>(R.id.inMatchSubmitBtn).performClick()
        idleUntil { page.isFinishing }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        val post = backend.server.requests().single { it.contains("/group/article/publish/in-match-v2") }
        // a multipart form: each field's name, its length, then its value
        fun field(name: String) = Regex("name=\"$name\"\\s+Content-Length: \\d+\\s+(\\S+)").find(post)?.groupValues?.get(1)
        assertEquals(listOf("m9", "18", "60", "主队上半场进球"), listOf("match_id", "price", "exp_time", "title").map(::field))
    }
}
