package com.cynoria.modules.discovery

import android.app.Application
import android.view.View
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.discovery.business.maintab.DiscoveryMainTabFragment
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The news tab builds its pages from the start config's "article" sub tabs; the expert page (VHomeFragment) lists the cards of /dv/home/article-list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryMainTabTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    @Test
    fun theExpertPageOfTheNewsTabListsTheArticleCards() {
        AppBaseInfoManager.getInstance().updateConfig(Gson().fromJson(
            """{"tab_info":{"tab":"article","list":[{"tab":"article","tab_name":"资讯","sub_tab":{"tab":"article","list":[
               {"tab":"article","tab_name":"大V号"},{"tab":"web","tab_name":"赛事","jump_url":"https://x/a"}]}}]}}""",
            StartConfigResp::class.java))
        // a full page: 周末英超三串一 and 19 more
        backend.answer("api/dv/home/article-list", (5..24).joinToString(",", "[", "]") { id ->
            """{"style":"dv_article","data":{"article_id":"$id","title":"${if (id == 5) "周末英超三串一" else "第${id}篇"}","author":{"nickname":"老王"}}}""" })
        backend.answer("api/common/config/banner-list", """[{"id":"b1","img_url":{"url":""},"url":"https://x/a"}]""")
        backend.answer("api/dv/home/hot-match", """[{"match_id":"701","sport_id":"1","status":"3","tournament_color":"#333333",
            "home_team_name":"拜仁","away_team_name":"多特","home_show_score":"3","away_show_score":"1","match_time":1700000000}]""")
        backend.answer("api/dv/home/article-filter", """{"list":[{"key":"recommend","name":"推荐"}]}""")
        val host = showPage(DiscoveryMainTabFragment()) { it.contains("周末英超三串一") }
        val shown = texts(host.window.decorView)
        assertTrue(shown.toString(), shown.contains("周末英超三串一"))
        // the hot match card gives each team its own score (拜仁 3-1 多特)
        assertEquals("3", host.findViewById<TextView>(R.id.vHomeRecMatchHomeScore).text.toString())
        assertEquals("1", host.findViewById<TextView>(R.id.vHomeRecMatchAwayScore).text.toString())
        // at the phone screen the header with its banner leaves the filter and the article in sight
        val onScreen = screenTexts(host.window.decorView)
        assertTrue(onScreen.toString(), onScreen.containsAll(listOf("推荐", "周末英超三串一")))
        // the page takes the tab's whole width, and its list the page's height (the header scrolls away above it)
        val list = host.findViewById<View>(R.id.vHomeList)
        assertEquals(host.frame.width, list.width)
        assertEquals((list.parent as View).height, list.height)
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/dv/home/article-list") })
        // seven finger swipes up the list, each over about 3/4 of its height on the screen, ask for page 2 before its
        // last row comes up (its load-more hears a scroll of more than the touch slop per move)
        val nextPage = { backend.server.requests().any { it.contains("/dv/home/article-list") && it.contains("page=2") && it.contains("can_buy=1") } }
        repeat(7) { drag(list, -300) }
        idleUntil(nextPage)
        assertTrue(backend.server.requests().toString(), nextPage())
    }
}
