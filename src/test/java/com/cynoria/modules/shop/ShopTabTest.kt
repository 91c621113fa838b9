package com.cynoria.modules.shop

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.detail.GoodsDetailActivity
import com.cynoria.modules.shop.business.maintab.ShopMainTabFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.showPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 10 job 1: the shop tab lists the goods of the shop host's /api/goods/item/list; a tapped item opens its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopTabTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun theTabListsTheGoodsAndATapOpensOne() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        backend.answer("shop/api/goods/item/list", """[{"id":"g7","title":"主场球衣","spec_base":"L码","price":"199","original_price":"299","express_price":"0"},
            {"id":"g8","title":"纪念围巾","spec_base":"均码","price":"59","original_price":"79","express_price":"8"}]""")
        val host = showPage(ShopMainTabFragment()) { it.contains("纪念围巾") }
        val list = host.findViewById<RecyclerView>(R.id.newRecRecycle)
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/api/goods/item/list") && it.contains("page=1") })
        assertEquals(2, list.childCount)
        list.getChildAt(0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, started?.component?.className)
    }
}
