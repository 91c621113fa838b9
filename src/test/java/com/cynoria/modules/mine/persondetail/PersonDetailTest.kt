package com.cynoria.modules.mine.persondetail

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.mine.business.persondetail.PersonDetailActivity
import com.cynoria.modules.mine.business.persondetail.PersonDetailFragment
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.screenTop
import com.cynoria.stubserver.texts
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.sankuai.waimai.router.Router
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The route /user/home (UserProfileNavigator, as an author tap opens it) opens PersonDetailActivity for
 * the uid: the header shows the user of /user/home/detail, the pages of /user/home/tab (predictions with statistics,
 * videos) load that user's lists, and the follow button follows and counts the fan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonDetailTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/user/home/detail", """{"uid":"501","nick_name":"球星阿宝","user_desc":"前国脚","follower_num":10,"follow_state":0}""")
        backend.answer("api/user/home/tab", """{"tab":"article","list":[{"tab":"article","tab_name":"方案"},{"tab":"video","tab_name":"视频"}]}""")
        // enough rows that the list scrolls under the collapsing header
        backend.answer("api/dv/user/article/history", (0..20).joinToString(",", "[", "]") {
            """{"style":"dv_article","data":{"article_id":"${9 + it}","title":"${if (it == 0) "英超历史单" else "历史单$it"}","author":{"uid":"501"}}}"""
        })
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun theRouteOpensTheUsersPageWithItsPagesAndFollowingCountsTheFan() {
        val app: Application = RuntimeEnvironment.getApplication()
        Router.init(RouterInterceptor(app))
        // an author's avatar (about 30 holders) opens the user's page from the page it is on
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        UserProfileNavigator.openUserProfile(from, "501")
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(PersonDetailActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(PersonDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { texts(root).contains("英超历史单") }
        assertEquals("球星阿宝", text(root, R.id.tvPersonName))
        assertEquals("前国脚", text(root, R.id.tvPersonDesc))
        assertEquals("10", text(root, R.id.tvPersonCountFans))
        assertEquals("+ 关注", text(root, R.id.personDetailFollowBtn))
        // At the phone screen: the worded back control, the avatar with a size, the fans count with its label inside the
        // control that opens the fans.
        assertTrue(screenTexts(root).containsAll(listOf("返回", "10", "粉丝")))
        assertTrue(root.findViewById<View>(R.id.avatarPerson).height > 0)
        // the header starts below the top bar (44 dp and the status bar it is padded by): the avatar shows whole
        val topBar = root.findViewById<View>(R.id.personDetailToolbarFrame)
        assertTrue(screenTop(root.findViewById(R.id.avatarPerson)) >= screenTop(topBar) + topBar.height)
        assertEquals(R.id.tvPersonCountFansFrame, (root.findViewById<View>(R.id.tvPersonCountFans).parent as View).id)
        // the tab strip stands under the header (the user's name) and just above the lists it switches
        val tabs = root.findViewById<View>(R.id.personDetailMainTabLayout)
        assertTrue(screenTop(tabs) > screenTop(root.findViewById(R.id.tvPersonName)))
        assertEquals(screenTop(tabs) + tabs.height, screenTop(root.findViewById(R.id.personDetailMainPages)))
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("方案", "视频", "历史方案", "英超历史单")))
        val requests = backend.server.requests()
        assertTrue(requests.any { it.contains("/user/home/detail") && it.contains("uid=501") })
        // the pages read the uid the route handed on
        assertTrue(requests.toString(), requests.any { it.contains("/dv/user/article/statistics") && it.contains("uid=501") })
        assertTrue(requests.any { it.contains("/dv/user/article/history") && it.contains("uid=501") })

        // A swipe up the list collapses the header; a swipe back brings the name, the avatar and + 关注 back (the pull
        // to refresh waits until the header is all out), and a further pull reloads the list.
        layOutAsPhone(root)
        val list = root.findViewById<View>(R.id.personDetailNewPredictList)
        val bar = root.findViewById<View>(R.id.personDetailBarLayout)
        val loads = { backend.server.requests().count { it.contains("/dv/user/article/history") } }
        drag(list, -list.height * 4 / 5)
        assertTrue(bar.top < 0)
        assertTrue(screenTexts(root).none { it == "球星阿宝" })
        val loaded = loads()
        drag(list, 3000)
        assertEquals(0, bar.top)
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("球星阿宝", "+ 关注")))
        assertEquals(1f, root.findViewById<View>(R.id.avatarPerson).alpha)
        drag(list, 3000)
        idleUntil { loads() > loaded }
        assertEquals(loaded + 1, loads())

        backend.answer("api/user/follow/add", """null""")
        root.findViewById<View>(R.id.personDetailFollowBtn).performClick()
        idleUntil { text(root, R.id.personDetailFollowBtn) == "已关注" }
        assertEquals("已关注", text(root, R.id.personDetailFollowBtn))
        assertEquals("11", text(root, R.id.tvPersonCountFans))
        assertTrue(backend.server.requests().any { it.contains("/user/follow/add") && it.contains("501") })
    }

    private fun openPage(): PersonDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity::class.java).putExtra("uid", "501")
        val activity = Robolectric.buildActivity(PersonDetailActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.window.decorView).contains("英超历史单") }
        return activity
    }

    @Test
    fun aTabWithoutAPageOrARepeatedTabIsLeftOutAndANewViewBindsTheTabsAgain() {
        backend.answer("api/user/home/tab", """{"tab":"article","list":[{"tab":"article","tab_name":"方案"},""" +
            """{"tab":"vote","tab_name":"投票"},{"tab":"article","tab_name":"方案"},{"tab":"video","tab_name":"视频"}]}""")
        val activity = openPage()
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("方案", "视频")))
        assertFalse(texts(root).contains("投票"))

        // the page's view is made again (detached and attached): it loads the user and shows the pages again
        val fragments = activity.supportFragmentManager
        val page = fragments.fragments.filterIsInstance<PersonDetailFragment>().single()
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()
        idleUntil { texts(root).contains("英超历史单") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("方案", "视频", "英超历史单")))
    }

    @Test
    fun aFailedLoadMoreOfTheHistoryAsksForTheSamePageAgain() {
        val activity = openPage()
        val more = activity.window.decorView.findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout)
        val pages = { backend.server.requests().filter { it.contains("/dv/user/article/history") }.map { Regex("page=(\\d+)").find(it)?.value } }
        backend.answer("api/dv/user/article/history", "null", code = 1, msg = "busy")
        more.autoLoadMore()
        idleUntil { pages().size == 2 && more.state == RefreshState.None }
        more.autoLoadMore()
        idleUntil { pages().size == 3 }
        assertEquals(listOf("page=1", "page=2", "page=2"), pages())
    }
}
