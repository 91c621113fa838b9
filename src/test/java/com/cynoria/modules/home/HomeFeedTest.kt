/*
 * Hosts HomeMainTabFragmentNew and the paid-article row holder in a minimal AppCompat activity and
 * checks the home feed against stubbed endpoints. openHomeTab adds the fragment into the host's
 * container. It then repeatedly measures and lays out the window at 1080 by 4000 px and collects
 * every TextView text through texts until a predicate holds. The two row tests bind one
 * NewRecArticlePayItemVh twice, first with data and then without, to check that the second bind
 * clears what the first one set.
 */
package com.cynoria.modules.home

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.home.business.maintab.HomeMainTabFragmentNew
import com.cynoria.modules.home.business.maintab.tabrec.vhs.NewRecArticlePayItemVh
import com.cynoria.modules.home.business.maintab.tabrec.vhs.NewRecArticlePayPresenter
import com.google.gson.Gson
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home feed builds its tabs from `/common/config-tab/top/home`; the recommend tab lists the top and recommended articles;
 *  a paid article's row shows the match and the price of its article only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * setTheme must come before super.onCreate, so AppCompat widgets are created under an
     * AppCompat theme.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // The generated id gives the fragment transaction a container to add into, and the row
            // tests use this FrameLayout as their parent.
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }
    }

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    /**
     * Depth-first list of every TextView's text in child order. Views that are neither a TextView
     * nor a group add nothing. Buttons and edit fields count, since they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the home tab in a host and lays it out until its texts satisfy [shows]; returns the window's root. */
    private fun openHomeTab(shows: (List<String>) -> Boolean): View {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The FrameLayout set by Host is the first child of the content view.
        val container = host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // commitNow adds the fragment synchronously, so its views exist before the wait begins.
        host.supportFragmentManager.beginTransaction().add(container.id, HomeMainTabFragmentNew()).commitNow()
        val root = host.window.decorView
        idleUntil {
            // Measuring and laying out on every check lets rows that arrive later be laid out and
            // bound before their texts are read. The window size is a fixed 1080 by 4000 px.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            shows(texts(root))
        }
        return root
    }

    @Test
    fun theRecommendTabListsTheArticlesOfTheFeed() {
        // The tab config names new_recommend as the selected tab and lists it with the label 推荐.
        backend.answer("api/common/config-tab/top/home", """{"tab":"new_recommend","list":[{"tab":"new_recommend","tab_name":"推荐"}]}""")
        // One article comes from the top list and one from the normal list, and both titles must
        // appear.
        backend.answer("api/new-home/recommend/top-list", """{"list":[{"style":"article","data":{"article_id":"8","title":"今日焦点：德比前瞻"}}]}""")
        backend.answer("api/new-home/recommend/normal-list", """{"list":[{"style":"article","data":{"article_id":"7","title":"英超第十轮复盘"}}]}""")
        val root = openHomeTab { it.containsAll(listOf("今日焦点：德比前瞻", "英超第十轮复盘")) }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("推荐", "今日焦点：德比前瞻", "英超第十轮复盘")))
        // The normal list must have been requested.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-home/recommend/normal-list") })
    }

    @Test
    fun aFailedTabConfigStillShowsTheRecommendFeed() {
        // no /common/config-tab/top/home data: the stand-in answers 404
        backend.answer("api/new-home/recommend/normal-list", """{"list":[{"style":"article","data":{"article_id":"7","title":"英超第十轮复盘"}}]}""")
        val root = openHomeTab { it.contains("英超第十轮复盘") }
        assertTrue(texts(root).toString(), texts(root).contains("英超第十轮复盘"))
    }

    @Test
    fun aRecycledPaidArticleRowWithoutMatchesHidesTheMatchOfTheLast() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The row is created with the host's FrameLayout as its parent.
        val row = NewRecArticlePayItemVh(host, host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        fun article(json: String) = Gson().fromJson(json, CommonArticleModel::class.java)
        // The first bind has one match, so the match layout becomes visible. The same holder is
        // bound again below, as a recycled row would be.
        row.onBind(NewRecArticlePayPresenter(article("""{"title":"德比前瞻","match_info":[{"home_team":{"team_name":"曼联"},"away_team":{"team_name":"切尔西"}}]}"""), true), 0)
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.articleItemMatchLayout).visibility)
        row.onBind(NewRecArticlePayPresenter(article("""{"title":"英超第十轮复盘"}"""), true), 0)
        // An article without match_info must hide the layout that the first bind showed.
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.articleItemMatchLayout).visibility)
    }

    @Test
    fun aRecycledPaidArticleRowWithoutAPriceSizeDropsThePriceOfTheLast() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val row = NewRecArticlePayItemVh(host, host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        fun article(json: String) = Gson().fromJson(json, CommonArticleModel::class.java)
        // The price image view is looked up once, and both binds target this same view.
        val price = row.itemView.findViewById<WebImageView>(R.id.articleItemPriceImg)
        row.onBind(NewRecArticlePayPresenter(article("""{"title":"德比前瞻","price_img":{"url":"http://127.0.0.1/price30.png","width":60,"height":20}}"""), true), 0)
        // The controller's toString is searched for the file name to tell which image was
        // requested.
        assertTrue(price.controller.toString(), price.controller.toString().contains("price30.png"))
        // The second price image has no width or height.
        row.onBind(NewRecArticlePayPresenter(article("""{"title":"英超第十轮复盘","price_img":{"url":"http://127.0.0.1/price10.png"}}"""), true), 0)
        // After the second bind, the controller must no longer refer to price30.png.
        assertFalse(price.controller.toString(), price.controller.toString().contains("price30.png"))
    }
}
