/*
 * Robolectric tests of PageFollowFragment, hosted in a bare AppCompatActivity and run against a
 * StubBackend rule that answers its paths with fixed JSON. Each test first logs in or stays a
 * guest and sets the predict-list answer. It then attaches the fragment and keeps laying out the
 * whole window and collecting its TextView strings until the expected text appears. The login and
 * the answer are set before the fragment is added, so its first load already meets them. The
 * second test reverses the order of visibility and view creation, to match how the pager handles
 * its first page.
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
import com.cynoria.modules.home.business.maintab.tabfollow.PageFollowFragment
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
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

/** The home feed's follow tab lists the followed experts' articles of its filter, and asks a guest to log in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFollowTabTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh rule; answer() sets what
     * a path returns, and server.requests() gives strings that are matched on their path.
     */
    @get:Rule
    val backend = StubBackend()

    /**
     * Minimal host whose only content is a FrameLayout; that FrameLayout is the fragment
     * container.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate because AppCompat needs an AppCompat theme when it builds
            // the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // generateViewId gives the container a real id, which add(container.id, page) needs as
            // its target.
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }
    }

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // UserLoginManager is reached through getInstance, so a session left by an earlier test
        // would carry over; logging out here makes each test start as a guest.
        UserLoginManager.getInstance().logout()
    }

    /**
     * Depth-first list of every TextView's text under view, in child order; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts the host, adds a new fragment with commitNow so its view exists on return, and only
     * then marks it visible, as happens when the user switches to the page later; returns the
     * decor view so checks see the whole window.
     */
    private fun showFollowTab(): View {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val container = host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val page = PageFollowFragment()
        host.supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        page.userVisibleHint = true
        return host.window.decorView
    }

    private fun layout(root: View) {
        // Exact specs of 1080 by 4000 give the tree a fixed, tall size, so rows that arrive after
        // the answer are laid out and their TextViews can be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
    }

    @Test
    fun aLoggedInUserSeesTheArticlesOfTheOverseasFilter() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 9, accessToken = "t"))
        backend.answer("api/new-home/follow/predict-list", """{"list":[{"style":"article","data":{"article_id":"3","title":"西甲焦点战解读"}}]}""")
        val root = showFollowTab()
        // The block lays the tree out again before reading it, because text that arrives after the
        // answer only shows in texts() once it has been laid out.
        idleUntil { layout(root); texts(root).contains("西甲焦点战解读") }
        val shown = texts(root)
        // The predict-list answer holds only the article, so 海外专家 and 大V号 must come from the page
        // itself; the message prints everything shown if one of them is absent.
        assertTrue(shown.toString(), shown.containsAll(listOf("海外专家", "大V号", "西甲焦点战解读")))
    }

    @Test
    fun aPageMadeVisibleBeforeItsViewLoadsItsArticles() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 9, accessToken = "t"))
        backend.answer("api/new-home/follow/predict-list", """{"list":[{"style":"article","data":{"article_id":"3","title":"西甲焦点战解读"}}]}""")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val container = host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // as the home pager does with its first page: visible before the view is created
        val page = PageFollowFragment().apply { userVisibleHint = true }
        // userVisibleHint is already true when commitNow creates the view, so this test passes
        // only if that order also leads to the articles being loaded.
        host.supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        val root = host.window.decorView
        idleUntil { layout(root); texts(root).contains("西甲焦点战解读") }
        assertTrue(texts(root).toString(), texts(root).contains("西甲焦点战解读"))
    }

    @Test
    fun aGuestIsAskedToLogInAndNothingIsRequested() {
        val root = showFollowTab()
        // start() logged out and no answer is set, so the page must show text starting with 您还未登录.
        idleUntil { layout(root); texts(root).any { it.startsWith("您还未登录") } }
        assertTrue(texts(root).toString(), texts(root).any { it.startsWith("您还未登录") })
        // No request path may contain /new-home/follow/; the message lists every request, so a
        // failure shows which one went out.
        assertFalse(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-home/follow/") })
    }
}
