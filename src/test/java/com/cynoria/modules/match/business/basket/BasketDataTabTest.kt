package com.cynoria.modules.match.business.basket

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.basket.detail.page.BasketNativeDataFragment
import com.cynoria.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Issue 14 job 5: the basketball detail's data tab loads its sections from the server (here the total score distribution). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketDataTabTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StubServer
    private lateinit var data: File

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        data = folder.newFolder("data")
        server = StubServer(data.toPath(), File(folder.root, "requests.log").toPath())
        server.start(0)
        DomainState.VAPI_DOMAIN = server.baseUrl() + "/vapi"
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
        DomainState.DAPI_DOMAIN = server.baseUrl() + "/dapi"
    }

    @After
    fun stop() = server.close()

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun theDataTabShowsTheTotalScoreSection() {
        File(data, "vapi/new-match/basketball/detail").mkdirs()
        File(data, "vapi/new-match/basketball/detail/total-score-distributed.json").writeText(
            """{"code":0,"msg":"ok","data":{"home":{"away_score_170":3},"away":{"away_score_170":1}}}"""
        )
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
        assertTrue(server.requests().any { it.contains("vapi /new-match/basketball/detail/total-score-distributed") })
    }
}
