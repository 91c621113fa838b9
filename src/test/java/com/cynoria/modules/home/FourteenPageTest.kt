package com.cynoria.modules.home

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.home.business.maintab.fourteen.page.FourteenMainActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.sankuai.waimai.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Issue 7 job 3: the route /activity/sfc14/home opens the 14-match page, which shows the activity info and the current issue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FourteenPageTest {
    @get:Rule
    val backend = StubBackend()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theRouteOpensThePageWithTheCurrentIssue() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        backend.answer("api/sfc/home/activity-info", """{"sfc_info":{"period":"24188"},"activity_desc":{"bet_color":"#333333","share_text":"分享赚V豆"}}""")
        backend.answer("api/sfc/sfc-list", """[{"period_text":"第24187期","is_current":0},{"period_text":"第24188期","state_text":"进行中","is_current":1}]""")
        Router.init(RouterInterceptor(app))
        // An H5 link or an in-app banner routes from the page it is on.
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SchemeRouter.route(from, "vzhan://m.example/activity/sfc14/home")
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(FourteenMainActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(FourteenMainActivity::class.java, intent).setup().get()
        val root = page.window.decorView
        idleUntil { texts(root).contains("第24188期") }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("截止至24188期", "分享赚V豆", "第24188期", "进行中")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/sfc/sfc-list") })
    }
}
