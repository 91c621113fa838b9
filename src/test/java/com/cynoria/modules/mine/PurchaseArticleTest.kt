/*
 * Opens PurchaseArticleActivity while the order-list route of StubBackend returns one article,
 * then checks the request that was sent and the title that was drawn. The reply is registered in
 * start, before the activity is built, so the first load already gets it. The test waits for the
 * adapter to fill, lays the list out and searches its view tree with findText.
 */
package com.cynoria.modules.mine

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.purchase.PurchaseArticleActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Purchased articles: the page lists the big-V articles the user bought, from the backend.server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseArticleTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/dv/article/order/list", """[{"style":"article","data":{"id":"5","title":"曼城对阿森纳深度分析"}}]""")
    }

    @Test
    fun purchasedArticlesShow() {
        val activity = Robolectric.buildActivity(PurchaseArticleActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.purchaseRecyclerView)
        // The adapter's item count shows that the reply was bound; a missing adapter counts as 0,
        // so the condition keeps failing until one is attached.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates its row views only when it is measured and laid out, here at 1080
        // by 1920; without this, findText would find no rows to search.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The first load must ask for page=1 of the order list.
        assertTrue(backend.server.requests().any { it.contains("/dv/article/order/list") && it.contains("page=1") })
        assertNotNull(findText(list, "曼城对阿森纳深度分析"))
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, checking
     * the view itself before its children; it returns null when no view in the tree matches.
     */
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
