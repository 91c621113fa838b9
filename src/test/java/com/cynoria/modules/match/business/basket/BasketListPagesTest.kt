/*
 * Shows the basketball result, followed and instant list fragments against canned server answers
 * and checks the team names they render. Two further tests need no page: one checks the data
 * manager's follow flag, the other the floating filter's close button. listData builds the
 * server's caret-separated record. show hosts a fragment, waits for a team name to appear and
 * keeps the host. The start config set before each test gives basketball a single all filter. The
 * teardown removes the hosted fragments, stops live polling and resets the basketball filter
 * model, because those managers outlive each test.
 */
package com.cynoria.modules.match.business.basket

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.base.BaseRvAdapter
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.modules.match.business.basket.list.manager.BasketLiveStateManager
import com.cynoria.modules.match.business.basket.list.pages.following.BasketFollowingListFragment
import com.cynoria.modules.match.business.basket.list.pages.instant.BasketInstantListFragment
import com.cynoria.modules.match.business.basket.list.pages.result.BasketResultListFragment
import com.cynoria.modules.match.business.basket.model.MatchBasketListResponse
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchListFloatHandler
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.basket.list.presenter.BasketDataManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.TestHost
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The basketball result and followed pages show the server's matches; list data and the floating filter keep to the user's follows and basketball setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketListPagesTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Host of the last page shown; it stays null when a test shows no page, and stop() only tears
     * fragments down when it is set.
     */
    private var host: TestHost? = null

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // One basketball filter of type all, so every tournament in the answers passes the list's
        // filter.
        AppBaseInfoManager.getInstance().updateConfig(Gson().fromJson(
            """{"match_list_option_info":{"list":[{"type":"basketball","filter_list":[{"type":"all","name":"全部"}]}]}}""",
            StartConfigResp::class.java))
    }

    @After
    fun stop() {
        host?.supportFragmentManager?.run { beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss() }
        // Stops the live-state polling a list page may have started, so it does not reach a later
        // test's backend.
        BasketLiveStateManager.instance.stopPolling()
        // Put back to 0 because the close-button test sets filterModel to 1 on the shared setting.
        MatchSettingManager.instance.basketSetting?.filterModel = 0
    }

    private fun listData(matchId: String, status: String, home: String, away: String): String {
        // A match record has 62 fields, all "0" except those set next. For example, listData("b5",
        // "-1", "掘金", "太阳") puts b5 in field 0, -1 in field 3, 掘金 in field 11 and 太阳 in field 14.
        val f = MutableList(62) { "0" }
        f[0] = matchId; f[1] = "1"; f[2] = "1800000000"; f[3] = status; f[7] = "1"; f[11] = home; f[14] = away
        // Both strings end in !!, the same terminator the schedule test puts after each record.
        return """{"tournament_info":"1^美职篮^NBA^1^1^NBA^#0668B6^0^^1!!","match_info":"${f.joinToString("^")}!!"}"""
    }

    /**
     * showPage returns only once the page's texts satisfy the check, so callers can assert at
     * once; the host is kept for stop().
     */
    private fun show(page: Fragment, team: String) = texts(showPage(page) { it.contains(team) }.also { host = it }.window.decorView)

    @Test
    fun theResultPageShowsTheDaysFinishedMatches() {
        backend.answer("api/new-match/basketball/end", listData("b5", "-1", "掘金", "太阳"))
        val shown = show(BasketResultListFragment(), "太阳")
        assertTrue(shown.toString(), shown.containsAll(listOf("掘金", "太阳")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/basketball/end?") })
    }

    @Test
    fun aTournamentRecordEndingAtItsLogoStillListsItsMatches() {
        // The server may leave out the tournament's rank (field 9): "…^#0668B6^0^" instead of "…^#0668B6^0^^1".
        backend.answer("api/new-match/basketball/end", listData("b7", "-1", "雷霆", "马刺").replace("^0^^1!!", "^0^!!"))
        val shown = show(BasketResultListFragment(), "马刺")
        assertTrue(shown.toString(), shown.containsAll(listOf("雷霆", "马刺")))
    }

    @Test
    fun theFollowedPageShowsTheFollowedMatches() {
        backend.answer("api/new-match/basketball/collect", listData("b6", "2", "快船", "独行侠"))
        val shown = show(BasketFollowingListFragment(), "独行侠")
        assertTrue(shown.toString(), shown.containsAll(listOf("快船", "独行侠")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/basketball/collect") })
    }

    @Test
    fun aNewIndexCompanyLoadsTheInstantListAgain() {
        backend.answer("api/new-match/basketball/list", listData("b9", "2", "湖人", "勇士"))
        show(BasketInstantListFragment(), "勇士")
        // The answer for the same path is replaced before the event, so the reload can only show
        // b10's teams.
        backend.answer("api/new-match/basketball/list", listData("b10", "2", "篮网", "尼克斯"))
        // The reload is started by this bus event alone, not by a call on the fragment.
        LiveEventBus.get<Any>("change_basket_index_company").post(1)
        idleUntil { texts(host!!.window.decorView).contains("尼克斯") }
        val shown = texts(host!!.window.decorView)
        // 勇士 must be gone as well, so the new data replaced the old rows instead of being added to
        // them.
        assertTrue(shown.toString(), shown.contains("尼克斯") && !shown.contains("勇士"))
    }

    @Test
    fun serverOddsLeaveAMatchOutsideTheFavouritesUnfollowed() {
        // No page or backend is involved: setData gets the parsed record directly, and getValue
        // throws if b8 never reached the map.
        val manager = BasketDataManager(null)
        manager.setData(Gson().fromJson(listData("b8", "2", "湖人", "勇士"), MatchBasketListResponse::class.java), emptyList(), null, true)
        assertEquals(0, manager.getBasketMap().getValue("b8").itemData.isCollect)
    }

    @Test
    fun theFloatingFilterOfABasketballListHidesItsCloseButtonByTheBasketballSetting() {
        // This setting is what decides the close button; stop() resets it.
        MatchSettingManager.instance.basketSetting?.filterModel = 1
        val app = RuntimeEnvironment.getApplication()
        // A one-row adapter with 50 px rows gives onScrolled a list with content to read.
        val adapter = object : BaseRvAdapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1
            override fun getItem(position: Int): Any = "row"
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        // No window lays this list out, so it is measured and laid out at 100 by 100 px by hand to
        // give it a size and its first row.
        val exact = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        list.measure(exact, exact)
        list.layout(0, 0, 100, 100)
        val close = ImageView(app)
        // onScrolled is called directly with a dy of 1, as after a one-pixel scroll, and the close
        // view's visibility is read afterwards.
        MatchListFloatHandler(View(app), TextView(app), close, TextView(app), adapter, null, basketball = true, hidden = true).onScrolled(list, 0, 1)
        assertEquals(View.GONE, close.visibility)
    }
}
