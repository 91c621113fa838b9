package com.cynoria.modules.mine

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.purchase.PurchaseArticleActivity
import com.cynoria.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertNotNull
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

/** Job 10 (purchased articles): the page lists the big-V articles the user bought, from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseArticleTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StubServer

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        val data = folder.newFolder("data")
        File(data, "api/dv/article/order").mkdirs()
        File(data, "api/dv/article/order/list.json").writeText(
            """{"code":0,"msg":"ok","data":[{"style":"article","data":{"id":"5","title":"曼城对阿森纳深度分析"}}]}"""
        )
        server = StubServer(data.toPath(), File(folder.root, "requests.log").toPath())
        server.start(0)
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
    }

    @After
    fun stop() = server.close()

    @Test
    fun purchasedArticlesShow() {
        val activity = Robolectric.buildActivity(PurchaseArticleActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.purchaseRecyclerView)
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertTrue(server.requests().any { it.contains("/dv/article/order/list") && it.contains("page=1") })
        assertNotNull(findText(list, "曼城对阿森纳深度分析"))
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                findText(view.getChildAt(index), text)?.let { return it }
            }
        }
        return null
    }
}
