package com.cynoria.modules.match.business.basket

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.basket.detail.page.BasketNativeDataFragment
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

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun theDataTabShowsTheTotalScoreSection() {
        backend.answer("vapi/new-match/basketball/detail/total-score-distributed", """{"home":{"away_score_170":3},"away":{"away_score_170":1}}""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = BasketNativeDataFragment()
        page.bindTabInfo(CommonTabModel(), "b1", "2", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val end = System.currentTimeMillis() + 10_000
        var shown: List<String> = emptyList()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val root = page.requireView()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            shown = texts(root)
            if (shown.contains("总分统计")) break
            Thread.sleep(20)
        }
        assertTrue(shown.toString(), shown.contains("总分统计"))
        assertTrue(backend.server.requests().any { it.contains("vapi /new-match/basketball/detail/total-score-distributed") })
    }
}
