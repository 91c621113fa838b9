package com.cynoria.modules.match.business.basket

import android.app.Application
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.basket.detail.page.BasketNativeDataFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 14 job 5: the basketball detail's data tab loads its sections from the server (here the total score distribution). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketDataTabTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    @Test
    fun theDataTabShowsTheTotalScoreSection() {
        backend.answer("vapi/new-match/basketball/detail/total-score-distributed", """{"home":{"away_score_170":3},"away":{"away_score_170":1}}""")
        val page = BasketNativeDataFragment()
        page.bindTabInfo(CommonTabModel(), "b1", "2", null)
        val shown = texts(showPage(page) { it.contains("总分统计") }.window.decorView)
        assertTrue(shown.toString(), shown.contains("总分统计"))
        assertTrue(backend.server.requests().any { it.contains("vapi /new-match/basketball/detail/total-score-distributed") })
    }
}
