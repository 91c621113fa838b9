/*
 * Builds an ArticleCardView directly from a ChatArticleMessageModel, with no backend, and checks
 * the pay button for each value of is_buy_end. The article helper fixes every other field, so the
 * two tests differ only in that flag. readsOnItsBox judges the button text against its box as
 * drawn over white. With 0, the button shows the notice and a click hands the model to the buy
 * callback. With 1, a click calls no callback and only raises a toast, which is read after the
 * main looper idles.
 */
package com.cynoria.modules.match.group

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.ChatArticleMessageModel
import com.cynoria.modules.match.business.group.model.GroupArticleBaseInfo
import com.cynoria.modules.match.business.group.view.ArticleCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The article card of a group room's article message: an untitled article offers to buy it until buying closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleCardViewTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Runs before each test, so every card below is built after ApplicationUtil has the
        // Robolectric application.
        ApplicationUtil.init(app)
    }

    /**
     * The notice list holds a single line, which the open-article test expects verbatim as the
     * button text.
     */
    private fun article(buyEnd: Int) = ChatArticleMessageModel().apply {
        base_info = GroupArticleBaseInfo().apply {
            article_id = "a1"
            buy_end_time = "20:00"
            is_buy_end = buyEnd
            notice = listOf("8元宝 解锁")
        }
    }

    /** The word's contrast with its box (over the white list) is at least 4.5:1. */
    private fun readsOnItsBox(pay: TextView) =
        ColorUtils.calculateContrast(pay.currentTextColor, ColorUtils.compositeColors((pay.background as GradientDrawable).color!!.defaultColor, Color.WHITE)) >= 4.5

    @Test
    fun openArticleShowsItsNoticeAndTheButtonBuysIt() {
        val bought = mutableListOf<ChatArticleMessageModel>()
        val model = article(0)
        val card = ArticleCardView(app, model, { bought.add(it) })
        val pay = card.findViewById<TextView>(R.id.inMatchDiaogPayBtn)
        assertEquals(View.VISIBLE, pay.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.inMatchContentLayout).visibility)
        assertEquals("8元宝 解锁", pay.text.toString())
        // The box colour is composited over white before the ratio is taken, because
        // ColorUtils.calculateContrast rejects a translucent background. A translucent box is
        // therefore measured as it looks on the list.
        assertTrue(readsOnItsBox(pay))
        pay.performClick()
        assertEquals(listOf(model), bought)
    }

    @Test
    fun closedArticleOnlyToastsThatBuyingHasEnded() {
        val bought = mutableListOf<ChatArticleMessageModel>()
        val card = ArticleCardView(app, article(1), { bought.add(it) })
        // its word reads on the pale box too (white on it was about 1.2:1)
        assertTrue(readsOnItsBox(card.findViewById(R.id.inMatchDiaogPayBtn)))
        card.findViewById<TextView>(R.id.inMatchDiaogPayBtn).performClick()
        // Idling the main looper lets anything the click posted run before the bought list and
        // ShadowToast are read.
        ShadowLooper.idleMainLooper()
        assertTrue(bought.isEmpty())
        assertEquals("已截止购买", ShadowToast.getTextOfLatestToast())
    }
}
