/*
 * Hosts ArticlePublishFragment through showPage, with a circle id argument, and taps its publish
 * button three times. The first tap comes with no title, the second with content under 100
 * characters and the third with enough of both. The last tap brings a rules dialog, and agreeing
 * to it posts the article and finishes the host.
 */
package com.cynoria.modules.businesscommon

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.publish.page.ArticlePublishFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Publishing an article: empty and short texts get the page's messages; an accepted one is posted to the circle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticlePublishTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Depth-first search for the first TextView whose whole text equals the given one; null when
     * none matches.
     */
    private fun textView(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun emptyAndShortTextsAreRefusedAndAnAcceptedArticleIsPosted() {
        backend.answer("api/article/post", "null")
        // The circle id bc1 set here must appear in the posted body.
        val page = ArticlePublishFragment().apply { arguments = bundleOf("intent_param_ball_circle_id" to "bc1") }
        val host = showPage(page)
        val publish = host.findViewById<View>(R.id.articlePublishEnsureBt)
        publish.performClick()
        // Title and content are both empty here, and the title message is the one shown.
        assertEquals("请输入标题～", ShadowToast.getTextOfLatestToast())

        host.findViewById<EditText>(R.id.inputTitle).setText("德比前瞻")
        host.findViewById<EditText>(R.id.inputContent).setText("主队近况更好")
        Thread.sleep(650) // the button takes one tap in 600 ms
        publish.performClick()
        // "主队近况更好" has 6 characters, under the 100 the page asks for.
        assertEquals("内容必须超过100个文字", ShadowToast.getTextOfLatestToast())

        // "主队近况更好。" has 7 characters, and 20 repeats give 140, above 100.
        host.findViewById<EditText>(R.id.inputContent).setText("主队近况更好。".repeat(20))
        Thread.sleep(650)
        publish.performClick()
        // The rules dialog comes through the child fragment manager under the tag circleDialog.
        idleUntil { page.childFragmentManager.findFragmentByTag("circleDialog") != null }
        val rules = (page.childFragmentManager.findFragmentByTag("circleDialog") as DialogFragment).requireDialog().window!!.decorView
        assertTrue(texts(rules).toString(), texts(rules).contains("发布规则"))
        textView(rules, "同意此条款")!!.performClick()
        idleUntil { backend.server.requests().any { it.startsWith("POST api /article/post") } }
        // single() also asserts that exactly one post was sent.
        val post = backend.server.requests().single { it.startsWith("POST api /article/post") }
        assertTrue(post, post.contains("德比前瞻") && post.contains("bc1"))
        // After posting, the host activity is finishing.
        assertTrue(host.isFinishing)
    }
}
