package com.cynoria.modules.mine.persondetail

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.persondetail.mPage.PersonDetailPagePredictFragment
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailPageCollectFragment
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailPagePublishFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 9 job 3: the profile page's published, collected and predictions pages list the user's articles from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonDetailPagesTest {
    @get:Rule
    val backend = StubBackend()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.infoFragmentContainer })
        }
    }

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    private fun article(id: String, title: String) =
        """{"article_id":"$id","title":"$title","type":1,"author":{"uid":"77","nick_name":"老王","follow_state":0}}"""

    private fun show(page: Fragment): RecyclerView {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(R.id.infoFragmentContainer, page).commitNow()
        return host.findViewById(R.id.personDetailCommonRv) ?: host.findViewById(R.id.collectSmartRecycler)
    }

    private fun texts(view: View): List<String> {
        if (view is RecyclerView) { view.measure(0, 0); view.layout(0, 0, 1080, 1920) }
        return when (view) {
            is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun publishedPageListsTheArticlesWithoutTheAuthorRow() {
        backend.answer("api/user/article/publish/list", """{"list":[${article("a1", "国足前瞻")}],"total":1}""")
        val list = show(PersonDetailPagePublishFragment())
        idleUntil { texts(list).contains("国足前瞻") }
        assertTrue(texts(list).contains("国足前瞻"))
        assertEquals(View.GONE, list.findViewById<View>(R.id.homePageArticleAuthor).visibility)
        assertTrue(backend.server.requests().any { it.contains("/user/article/publish/list") && it.contains("page=1") })
    }

    @Test
    fun collectedPageShowsTheExpertsListWithItsSwitch() {
        backend.answer("api/user/article/collect/list", """{"list":[${article("c1", "欧冠收藏")}],"total":1}""")
        backend.answer("api/user/article/collect/dv-list", """[]""")
        val list = show(PersonDetailPageCollectFragment())
        idleUntil { texts(list).contains("欧冠收藏") }
        assertTrue(texts(list).contains("欧冠收藏"))
        assertTrue(texts(list.rootView).containsAll(listOf("海外专家", "大V号")))
        assertTrue(backend.server.requests().any { it.contains("/user/article/collect/dv-list") })
    }

    @Test
    fun predictionsPageListsOpenAndFinishedPlans() {
        backend.answer("api/user/article/predict/list",
            """{"on_list":[${article("p1", "未开赛方案")}],"over_list":[${article("p2", "已结束方案")}],"total":2}""")
        val list = show(PersonDetailPagePredictFragment())
        idleUntil { texts(list).contains("已结束方案") }
        assertTrue(texts(list).containsAll(listOf("未开赛方案", "已结束方案")))
    }
}
