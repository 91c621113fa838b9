/*
 * Hosts each profile list page directly with showPage, feeding canned list bodies from
 * StubBackend. The tests then check the texts on screen and the query of each request. Each
 * article body comes from article(), always with author uid 77. Parent stands in for the page's
 * host and records every setHasMore value, so a test can see that a bound page reported back. The
 * web page test binds a URL instead of a uid and reads the address the web view loaded.
 */
package com.cynoria.modules.mine.persondetail

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.mPage.PersonDetailPagePredictFragment
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailPageCollectFragment
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailPagePublishFragment
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailWebPage
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The profile page's published, collected and predictions pages list the user's articles from the
 * backend. No code of the app opens these three pages (PersonDetailFragment makes pages only for the tabs "article"
 * and "video"), so they are shown here directly.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonDetailPagesTest {
    /**
     * answer registers a body per path, and server.requests() lists each request the pages sent,
     * with its query.
     */
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        // Runs before each test, so the image loader is ready before a page is hosted.
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    /**
     * Builds one list entry. Every article has type 1 and the same author uid 77, so only the id
     * and title differ between entries.
     */
    private fun article(id: String, title: String) =
        """{"article_id":"$id","title":"$title","type":1,"author":{"uid":"77","nick_name":"老王","follow_state":0}}"""

    /**
     * showPage hosts the fragment and waits until the given text appears. The assertions then
     * search the decor view of the returned window.
     */
    private fun show(page: Fragment, text: String): View = showPage(page) { it.contains(text) }.window.decorView

    @Test
    fun publishedPageListsTheArticlesWithoutTheAuthorRow() {
        backend.answer("api/user/article/publish/list", """{"list":[${article("a1", "国足前瞻")}],"total":1}""")
        val root = show(PersonDetailPagePublishFragment(), "国足前瞻")
        assertTrue(texts(root).contains("国足前瞻"))
        // The row is in the layout but hidden on the published page.
        assertEquals(View.GONE, root.findViewById<View>(R.id.homePageArticleAuthor).visibility)
        // The first load asks for page=1.
        assertTrue(backend.server.requests().any { it.contains("/user/article/publish/list") && it.contains("page=1") })
    }

    @Test
    fun collectedPageShowsTheExpertsListWithItsSwitch() {
        backend.answer("api/user/article/collect/list", """{"list":[${article("c1", "欧冠收藏")}],"total":1}""")
        // An empty expert list still leaves 海外专家 and 大V号 on screen, as the next check requires.
        backend.answer("api/user/article/collect/dv-list", """[]""")
        val root = show(PersonDetailPageCollectFragment(), "欧冠收藏")
        assertTrue(texts(root).containsAll(listOf("欧冠收藏", "海外专家", "大V号")))
        assertTrue(backend.server.requests().any { it.contains("/user/article/collect/dv-list") })
    }

    @Test
    fun predictionsPageListsOpenAndFinishedPlans() {
        backend.answer("api/user/article/predict/list",
            """{"on_list":[${article("p1", "未开赛方案")}],"over_list":[${article("p2", "已结束方案")}],"total":2}""")
        // Waits for the over_list entry. The on_list entry is then checked to show too, so both
        // lists are rendered.
        val root = show(PersonDetailPagePredictFragment(), "已结束方案")
        assertTrue(texts(root).containsAll(listOf("未开赛方案", "已结束方案")))
    }

    /**
     * Stands in for the host page: every setHasMore call appends its value, and onPageUnselected
     * does nothing.
     */
    private class Parent : PersonDetailPageCallback {
        val hasMore = ArrayList<Boolean>()
        override fun setHasMore(hasMore: Boolean) { this.hasMore.add(hasMore) }
        override fun onPageUnselected() {}
    }

    @Test
    fun pagesBoundToAUserAskForThatUsersListsAndAnswerTheParent() {
        backend.answer("api/user/article/publish/list", """{"list":[${article("a1", "国足前瞻")}],"total":1}""")
        backend.answer("api/user/article/collect/list", """{"list":[${article("c1", "欧冠收藏")}],"total":1}""")
        backend.answer("api/user/article/collect/dv-list", """[]""")
        backend.answer("api/user/article/predict/list", """{"on_list":[],"over_list":[${article("p2", "已结束方案")}],"total":1}""")
        val publish = Parent()
        val predict = Parent()
        show(PersonDetailPagePublishFragment().apply { bindParent("77", publish) }, "国足前瞻")
        // The collect page's parent is not kept, so only the publish and predict parents are
        // checked below.
        show(PersonDetailPageCollectFragment().apply { bindParent("77", Parent()) }, "欧冠收藏")
        show(PersonDetailPagePredictFragment().apply { bindParent("77", predict) }, "已结束方案")
        val requests = backend.server.requests()
        // Each of the four list paths must carry uid=77 from bindParent. On failure the message
        // prints all requests.
        for (path in listOf("publish/list", "collect/list", "collect/dv-list", "predict/list")) {
            assertTrue(requests.toString(), requests.any { it.contains("/user/article/$path") && it.contains("uid=77") })
        }
        // Both kept parents must have heard setHasMore at least once after their lists loaded.
        assertTrue(publish.hasMore.isNotEmpty() && predict.hasMore.isNotEmpty())
    }

    @Test
    fun theWebPageLoadsTheAddressItIsBoundTo() {
        // No backend answer is set here: the page shows the bound address in its web view, read
        // back from url.
        val root = showPage(PersonDetailWebPage().apply { bindParent("https://h5.example/user/77", Parent()) }).window.decorView
        assertEquals("https://h5.example/user/77", root.findViewById<ArenaWebView>(R.id.personDetailWebView).url)
    }
}
