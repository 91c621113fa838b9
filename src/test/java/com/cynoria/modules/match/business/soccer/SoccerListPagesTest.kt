/*
 * Drives the match tab and the soccer live, schedule, result and followed pages through
 * Robolectric against a StubBackend. The backend answers set by each test feed the pages, and the
 * request log shows which endpoints and dates were asked for. Every page is shown through
 * showPage, which records its host so that stop can remove the fragments. Stop also halts the
 * singleton live-state pollers and resets the shared follow-note setting and the start config,
 * because these outlive a test. Layout checks call layOutAsPhone before measuring rows, stars and
 * the notes bar against the screen.
 */
package com.cynoria.modules.match.business.soccer

import android.app.Application
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.modules.match.business.basket.list.manager.BasketLiveStateManager
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.input.NoteInputDialog
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.maintab.MatchListFragment
import com.cynoria.modules.match.business.maintab.MatchMainTabSwitchFragment
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.list.pages.following.SoccerFollowingListFragment
import com.cynoria.modules.match.business.soccer.list.pages.instant.SoccerInstantListFragment
import com.cynoria.modules.match.business.soccer.list.pages.result.SoccerResultListFragment
import com.cynoria.modules.match.business.soccer.list.pages.schedule.SoccerScheduleListFragment
import com.cynoria.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.TestHost
import com.cynoria.stubserver.allViews
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.screenTop
import com.cynoria.stubserver.showPage as showOnce
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import com.sankuai.waimai.router.Router
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The match tab (switching sport, its quick filters, what the review
 * version hides) and the soccer
 * live, schedule, result and followed pages show the stand-in backend's matches; a calendar day loads its schedule;
 * a row opens its match, its star follows it, and a note written from it shows on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerListPagesTest {
    /**
     * Tests register answers per path with backend.answer and read every request line back from
     * backend.server.requests().
     */
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        // The image loader is initialised before any page is inflated, because rows and top-bar
        // buttons show pictures.
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // Each test starts from the non-review config; the review test overrides it and stop
        // restores it.
        startConfig(review = 0)
        // the live list's 60-s cache and the last chosen sport are kept in the app's preferences, which outlive a test
        MainSpManager.getInstance().getPreferences().remove("cache_soccer_instant_data")
        MainSpManager.getInstance().getPreferences().remove("match_page_cache")
        MainSpManager.getInstance().getPreferences().remove("float_filter_soccer_instant")
    }

    /** The start config: the lists' quick filters ("全部") come from it, and whether this is the review version. */
    private fun startConfig(review: Int) = AppBaseInfoManager.getInstance().updateConfig(Gson().fromJson(
        """{"is_review_version":$review,"match_list_option_info":{"list":[{"type":"football","name":"足球","filter_list":[{"type":"all","name":"全部"}]},
            {"type":"basketball","name":"篮球","filter_list":[{"type":"all","name":"全部"}]}]}}""",
        StartConfigResp::class.java))

    /** The hosts shown by this test: their pages are removed after it, so that their follow, login and bus listeners go. */
    private val hosts = ArrayList<TestHost>()

    /**
     * Each host is recorded so that stop can tear its fragments down. The done predicate receives
     * the shown texts and decides when the page counts as loaded.
     */
    private fun showPage(page: androidx.fragment.app.Fragment, done: (List<String>) -> Boolean) = showOnce(page, done).also { hosts.add(it) }

    @After
    fun stop() {
        // Every fragment of every host is removed synchronously, so its listeners are gone before
        // the shared managers are stopped and the next test begins.
        hosts.forEach { host -> host.supportFragmentManager.run { beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss() } }
        // Both pollers are singletons that outlive the test; the basketball one runs after the tab
        // switch test.
        SoccerLiveStateManager.instance.stopPolling()
        BasketLiveStateManager.instance.stopPolling()
        // The follow-note test turns this shared setting on; with a null setting the safe call
        // does nothing.
        MatchSettingManager.instance.matchSetting?.displayFollowNote = false
        startConfig(review = 0)
    }

    /**
     * Field 7 carries the status. The tests pass "2" for live rows, "0" for scheduled ones, "-1"
     * for the result page and "3" for a polled match shown as 完场. Field 1 is "36", the tournament
     * that listData supplies.
     */
    private fun record(matchId: String, status: String, home: String, away: String): String {
        val f = MutableList(67) { "0" }
        f[0] = matchId; f[1] = "36"; f[2] = "1700000000"; f[7] = status; f[8] = "0"
        f[11] = home; f[14] = away; f[31] = "0"; f[32] = "0"; f[58] = "0"
        return f.joinToString("^")
    }

    /**
     * Wraps tournament 36 and the records in the response JSON, each record ending in "!!". For
     * example, listData(a, b) gives match_info "a!!b!!".
     */
    private fun listData(vararg records: String) =
        """{"tournament_info":"36^英超^EPL^1^1^英超^#ff0000^0^^3!!","match_info":"${records.joinToString("") { "$it!!" }}"}"""

    /**
     * Android's text search matches views whose text contains the given text, ignoring case, so
     * callers that need an exact match filter the result further.
     */
    private fun viewsWithText(root: View, text: String): List<View> =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    /** The list row that shows [text]. */
    private fun rowOf(host: TestHost, text: String): View =
        generateSequence(viewsWithText(host.window.decorView, text).first()) { it.parent as? View }.first { it.parent is RecyclerView }

    /** Laid out at the default phone screen, each row showing one of [teams] is compact: at most half the screen high. */
    private fun assertRowsFitThePhone(host: TestHost, vararg teams: String) {
        // rowOf climbs from the first view showing the team up to the view whose parent is the
        // RecyclerView, which is the item view.
        val screen = host.resources.displayMetrics
        layOutAsPhone(host.window.decorView)
        // The check is height times two against the screen height. On a 960-px screen, a 480-px
        // row passes and a 481-px row fails.
        teams.forEach { team -> rowOf(host, team).let { assertTrue("$team: row ${it.height} of ${screen.heightPixels}", it.height * 2 <= screen.heightPixels) } }
    }

    @Test
    fun theMatchTabsSoccerListShowsTheLiveMatches() {
        // Eight records give the list enough rows for the later scroll to its last row.
        backend.answer("api/new-match/football/list", listData(record("m1", "2", "阿森纳", "切尔西"), record("m2", "0", "利物浦", "埃弗顿"),
            record("m5", "0", "曼城", "热刺"), record("m6", "0", "纽卡斯尔联", "富勒姆"), record("m7", "0", "尤文", "那不勒斯"),
            record("m8", "0", "国米", "米兰"), record("m9", "0", "罗马", "拉齐奥"), record("m10", "0", "巴萨", "皇马")))
        // Waiting for 利物浦, the second record, means at least two rows are bound before the checks.
        val host = showPage(MatchListFragment()) { it.contains("利物浦") }
        val shown = texts(host.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("阿森纳", "切尔西", "利物浦", "埃弗顿")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/football/list") })
        assertRowsFitThePhone(host, "切尔西", "埃弗顿")
        // Once a page is chosen the notes bar (分享, 收起) shows on the phone screen, off every row's follow star.
        host.findViewById<ViewPager>(R.id.matchTopTabPages).run { currentItem = 3; currentItem = 0 }
        val bar = host.findViewById<View>(R.id.noteShowLayout)
        assertTrue(screenTexts(host.window.decorView).containsAll(listOf("分享", "收起")))
        fun box(view: View) = Rect().also { view.getGlobalVisibleRect(it) }
        // getGlobalVisibleRect returns false for a star clipped entirely off screen, so only stars
        // that are visible on the screen are kept.
        val stars = allViews(host.window.decorView).filter { (it.id == R.id.matchFollowStar || it.id == R.id.matchMatchStar) && it.isShown && it.getGlobalVisibleRect(Rect()) }
        // At least two stars are needed for the overlap check to cover more than one row.
        assertTrue(stars.size >= 2)
        stars.forEach { assertTrue("${box(it)} under ${box(bar)}", !Rect.intersects(box(it), box(bar))) }
        // After 收起 the bar keeps its 笔记 handle; the list, scrolled to its end, ends above it (its last row shows whole).
        viewsWithText(host.window.decorView, "收起").single().performClick()
        val list = rowOf(host, "切尔西").parent as RecyclerView
        // The list is scrolled and laid out again before the view holder is asked for, because the
        // holder is null when its row is not laid out, and the !! would then fail the test.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        layOutAsPhone(host.window.decorView)
        val last = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        // The last row's bottom on screen must not pass the bar's top. For example, a row starting
        // at 1700 and 120 high ends at 1820, which must be at or above the bar's top.
        assertTrue("${screenTop(last) + last.height} over ${screenTop(bar)}", bar.isShown && screenTop(last) + last.height <= screenTop(bar))
    }

    @Test
    fun theSchedulePageShowsTheDaysMatches() {
        backend.answer("api/new-match/football/schedule", listData(record("m3", "0", "曼城", "热刺")))
        val shown = texts(showPage(SoccerScheduleListFragment()) { it.contains("热刺") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("曼城", "热刺")))
        // The page must really have asked the schedule endpoint and not been filled from some
        // other answer.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/football/schedule") })
    }

    @Test
    fun tappingARowOpensItsMatchDetail() {
        backend.answer("api/new-match/football/schedule", listData(record("m4", "0", "纽卡斯尔", "富勒姆")))
        val host = showPage(SoccerScheduleListFragment()) { it.contains("富勒姆") }
        val row = rowOf(host, "富勒姆")
        // The router is set up before the click so that the row's route resolves to an activity
        // start.
        Router.init(RouterInterceptor(RuntimeEnvironment.getApplication()))
        row.performClick()
        // The main looper is idled so that the click's posted work runs before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("m4", detail.getStringExtra("match_id"))
        // The intent carries the tapped match's id and sport id "1", both as strings.
        assertEquals("1", detail.getStringExtra("sport_id"))
    }

    @Test
    fun theResultPageShowsTheDaysFinishedMatches() {
        backend.answer("api/new-match/football/end", listData(record("m5", "-1", "布伦特福德", "狼队")))
        val shown = texts(showPage(SoccerResultListFragment()) { it.contains("狼队") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("布伦特福德", "狼队")))
        // The result page asks for a day, so its request carries a date query.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/football/end?date=") })
    }

    @Test
    fun theFollowedPageShowsTheFollowedMatches() {
        backend.answer("api/new-match/football/collect", listData(record("m6", "2", "西汉姆", "伯恩利")))
        val shown = texts(showPage(SoccerFollowingListFragment()) { it.contains("伯恩利") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("西汉姆", "伯恩利")))
        // The followed page also asks with a date query.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/football/collect?date=") })
    }

    @Test
    fun aFollowedRowWithADashForAnOddShowsItsMatch() {
        // field 38, the opening home odd, is the server's placeholder dash where it has no odd
        val dash = record("m14", "2", "埃弗顿", "布伦特福德").split("^").toMutableList().apply { this[38] = "-" }
        // A row with the dash in place of a number must still show both teams.
        backend.answer("api/new-match/football/collect", listData(dash.joinToString("^")))
        val shown = texts(showPage(SoccerFollowingListFragment()) { it.contains("布伦特福德") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("埃弗顿", "布伦特福德")))
    }

    @Test
    fun afterALoginTheLiveListLoadsAgainWhileAFinishedMatchWaitsToGo() {
        backend.answer("api/new-match/football/list", listData(record("m15", "2", "热刺", "西汉姆")))
        // the 5-s poll finds the match over: its row stays about 30 s before it goes
        backend.answer("api/new-match/football/live", listData(record("m15", "3", "热刺", "西汉姆")))
        // Login listeners left by earlier tests are cleared, so only this page reacts to the login
        // below.
        forgetLoginObservers()
        val page = SoccerInstantListFragment()
        val host = showPage(page) { it.contains("西汉姆") }
        // Seeing 完场 shows that the live poll has run before the follow-list requests are counted.
        idleUntil { texts(host.window.decorView).contains("完场") }
        // The count is a closure so it is read again on each call, before and after the login.
        val loads = { backend.server.requests().count { it.contains("/new-match/football-follow/list") } }
        val before = loads()
        // the user logs in on a page over the list, then comes back to it
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        host.supportFragmentManager.run {
            // Capping the page at STARTED and then raising it to RESUMED makes it pause and
            // resume, which stands for coming back from a page over it.
            beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow()
        }
        idleUntil { loads() > before }
        // The count is taken before the logout, so anything the logout triggers stays out of the
        // result.
        val after = loads()
        forgetLoginObservers()
        UserLoginManager.getInstance().logout()
        assertTrue("${backend.server.requests()}", after > before)
    }

    @Test
    fun theMatchTabSwitchesFromSoccerToBasketball() {
        backend.answer("api/new-match/football/list", listData(record("m7", "2", "阿森纳", "切尔西")))
        // Basketball records have 62 fields and tournament "1", which matches the basketball
        // tournament string below.
        val basket = { id: String, home: String, away: String -> MutableList(62) { "0" }.apply { this[0] = id; this[1] = "1"; this[2] = "1800000000"; this[3] = "2"; this[7] = "1"; this[11] = home; this[14] = away }.joinToString("^") }
        backend.answer("api/new-match/basketball/list",
            """{"tournament_info":"1^美职篮^NBA^1^1^NBA^#0668B6^0^^1!!","match_info":"${basket("b7", "湖人", "勇士")}!!${basket("b8", "掘金", "太阳")}!!"}""")
        val host = showPage(MatchMainTabSwitchFragment()) { it.contains("切尔西") }
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.soccerDisplaySwitch).visibility)
        // The 篮球 label may not be clickable itself, so the first view up its parent chain with a
        // click listener gets the click.
        generateSequence(viewsWithText(host.window.decorView, "篮球").first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { texts(host.window.decorView).contains("勇士") }
        val shown = texts(host.window.decorView)
        // Once switched, no soccer team remains on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("湖人", "勇士")) && !shown.contains("切尔西"))
        assertEquals(View.GONE, host.findViewById<View>(R.id.soccerDisplaySwitch).visibility)
        assertRowsFitThePhone(host, "勇士", "太阳")
    }

    @Test
    fun aNoteWrittenFromAFollowedRowShowsOnTheRow() {
        // The setting shows the rows' 笔记+ button; stop turns it off again.
        MatchSettingManager.instance.matchSetting?.displayFollowNote = true
        backend.answer("api/new-match/football/collect", listData(record("m8", "2", "水晶宫", "诺丁汉森林")))
        val host = showPage(SoccerFollowingListFragment()) { it.contains("笔记+") }
        viewsWithText(host.window.decorView, "笔记+").single().performClick()
        // The note screen is built from the intent the click started, and setup runs it up to
        // resumed so its views can be used.
        val note = Robolectric.buildActivity(NoteInputDialog::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        note.findViewById<EditText>(R.id.note_edit).setText("客队伤停多")
        note.findViewById<View>(R.id.note_save).performClick()
        // The note must travel back from the note screen to the followed row.
        idleUntil { texts(host.window.decorView).contains("客队伤停多") }
        assertTrue(texts(host.window.decorView).toString(), texts(host.window.decorView).contains("客队伤停多"))
    }

    @Test
    fun theTabsInformationFilterKeepsOnlyMatchesWithInformation() {
        // m9 has two news items and no article, m10 articles and no news (field 64: news count, 36: articles)
        val withInformation = record("m9", "2", "阿森纳", "切尔西").split("^").toMutableList().apply { this[64] = "2" }
        val noInformation = record("m10", "2", "利物浦", "埃弗顿").split("^").toMutableList().apply { this[36] = "3" }
        backend.answer("api/new-match/football/list", listData(withInformation.joinToString("^"), noInformation.joinToString("^")))
        val host = showPage(MatchMainTabSwitchFragment()) { it.contains("埃弗顿") }
        // the top bar's buttons show on the phone screen, each with a picture of its own and its word
        layOutAsPhone(host.window.decorView)
        // Each button must be laid out with a width and carry its word as its content description.
        // Its picture's resource id is then collected.
        val pictures = listOf(R.id.matchMaterialIcon to "资料", R.id.matchTopFilterBt to "筛选", R.id.matchSearchBt to "搜索", R.id.matchSettingBt to "设置")
            .map { (id, word) -> host.findViewById<ImageView>(id).also { assertTrue(word, it.width > 0 && it.contentDescription == word) }.drawable.let { shadowOf(it).createdFromResId } }
        // Four distinct ids mean that no two buttons share a picture.
        assertEquals(4, pictures.toSet().size)
        host.findViewById<View>(R.id.matchTopFilterBt).performClick()
        // The filter button opens a popup window, and its information button is clicked there.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.filterInformationButton).performClick()
        val shown = texts(host.window.decorView)
        // Only m9, with its news count in field 64, stays; m10's field 36 does not keep it.
        assertTrue(shown.toString(), shown.contains("切尔西") && !shown.contains("埃弗顿"))
    }

    @Test
    fun theStarOfARowFollowsItsMatch() {
        backend.answer("api/new-match/football/schedule", listData(record("m11", "0", "布莱顿", "阿斯顿维拉")))
        // The follow call is answered with "null" as its data.
        backend.answer("api/match/collect", "null")
        val host = showPage(SoccerScheduleListFragment()) { it.contains("阿斯顿维拉") }
        val row = rowOf(host, "阿斯顿维拉")
        // a tap target at the phone screen, its picture drawn across it
        layOutAsPhone(host.window.decorView)
        val star = row.findViewById<ImageView>(R.id.matchMatchStar)
        // The drawable's bounds mapped through the image matrix give the size of the picture as
        // drawn in the view.
        val drawn = RectF(star.drawable.bounds).also { star.imageMatrix.mapRect(it) }
        val dp = host.resources.displayMetrics.density
        // These are density-scaled minimums. At density 2, the star needs at least 60 px each way
        // and its picture at least 32 px of width.
        assertTrue("${star.height} ${drawn.width()}", star.width >= 30 * dp && star.height >= 30 * dp && drawn.width() >= 16 * dp)
        row.findViewById<ImageView>(R.id.matchMatchStar).performClick()
        // The star is looked up again on each call, because rebinding the row can replace its
        // drawable.
        val starred = { shadowOf(row.findViewById<ImageView>(R.id.matchMatchStar).drawable).createdFromResId }
        // the star turns once the answer is back and the row is bound again
        idleUntil { texts(host.window.decorView).isNotEmpty() && starred() == R.mipmap.match_list_item_star_selected }
        // The follow request must name the tapped match.
        assertTrue(backend.server.requests().any { it.contains("api /match/collect?") && it.contains("match_id=m11") })
        assertEquals(R.mipmap.match_list_item_star_selected, shadowOf(row.findViewById<ImageView>(R.id.matchMatchStar).drawable).createdFromResId)
    }

    @Test
    fun aDayPickedInTheCalendarLoadsItsSchedule() {
        backend.answer("api/new-match/football/schedule", listData(record("m12", "0", "曼联", "诺维奇")))
        val host = showPage(SoccerScheduleListFragment()) { it.contains("诺维奇") }
        host.findViewById<View>(R.id.matchCalendarIcon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // a day past the page's four-day strip, in the month after this one where it falls there
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 6) }
        // Adding six days rolls into the next month near the end of a month. For example, six days
        // after the 28th of a 30-day month is the 4th of the next month, so the next-month button
        // is pressed first.
        if (day[Calendar.MONTH] != Calendar.getInstance()[Calendar.MONTH]) dialog.findViewById<View>(R.id.matchDatePickNext).performClick()
        texts(dialog.window!!.decorView)
        // The text search also matches days that contain the number, such as "14" and "24" for
        // "4", so only the view with exactly that day is clicked.
        viewsWithText(dialog.window!!.decorView, "${day[Calendar.DAY_OF_MONTH]}").first { (it as TextView).text == "${day[Calendar.DAY_OF_MONTH]}" }.performClick()
        // The date is formatted as yyyy-MM-dd to match the schedule request's date query.
        val date = SimpleDateFormat("yyyy-MM-dd").format(day.time)
        idleUntil { backend.server.requests().any { it.contains("/new-match/football/schedule?date=$date") } }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/football/schedule?date=$date") })
    }

    @Test
    fun theReviewVersionHidesTheDisplaySwitchAndThePlanFilter() {
        // Review mode is switched on before the page is shown, since the page reads the config as
        // it loads.
        startConfig(review = 1)
        backend.answer("api/new-match/football/list", listData(record("m13", "2", "阿森纳", "切尔西")))
        val host = showPage(MatchMainTabSwitchFragment()) { it.contains("切尔西") }
        assertEquals(View.GONE, host.findViewById<View>(R.id.soccerDisplaySwitch).visibility)
        host.findViewById<View>(R.id.matchTopFilterBt).performClick()
        val filters = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // In review mode the plan filter is hidden, while the information filter stays.
        assertEquals(View.GONE, filters.findViewById<View>(R.id.filterPlanButton).visibility)
        assertEquals(View.VISIBLE, filters.findViewById<View>(R.id.filterInformationButton).visibility)
    }
}
