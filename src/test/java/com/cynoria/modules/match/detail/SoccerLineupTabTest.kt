/*
 * Robolectric tests for the line-up fragment, driven by a stub backend whose line-up and
 * player-statistics answers are built as JSON by the player and eleven helpers. Every test
 * registers its answers before the fragment is shown, then waits with idleUntil until the expected
 * text appears. Checks read the texts of the view tree, the stub server's request log and view
 * geometry. Geometry comes from box, which puts views with different parents into window
 * coordinates; playerViews walks the visible tree to gather the PlayerView slots on the pitch.
 */
package com.cynoria.modules.match.detail

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.view.dialog.CommonLoadingDialog
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.soccer.detail.page.SoccerDetailPageLineUpFragment
import com.cynoria.modules.match.business.soccer.view.PlayerView
import com.cynoria.modules.match.business.soccer.view.PlayerRatingDialog
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The line-up tab lists starters, substitutes and substitutions; a rated player opens his rating card.
 *  Both elevens show on the pitch, and each team's name heads its own bench.
 *  An injured player without statistics or identity shows no "null"; an empty rating answer closes the loading dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerLineupTabTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Shirt number is the id's last character, so "p3" gives "3" and the card reads "特罗萨德 3号 前锋";
     * the rating and position keys are left out when null, and 7.5f is written as 7.5.
     */
    private fun player(id: String, name: String, rating: Float? = null, position: Int? = null) =
        """{"player_id":"$id","player_name":"$name","shirt_number":"${id.takeLast(1)}","position_name":"前锋"${rating?.let { ",\"rating\":$it" } ?: ""}${position?.let { ",\"position\":\"$it\"" } ?: ""}}"""

    /** Eleven starters: [prefix]1 to [prefix]10 in positions 1 to 10, and [name] up front (position 11). */
    private fun eleven(prefix: String, id: String, name: String) =
        ((1..10).map { player("$prefix$it", "$prefix$it", position = it) } + player(id, name, position = 11)).joinToString(",")

    /**
     * Window coordinates let the pitch, the name views and the bench lists be compared although
     * they sit in different parents.
     */
    private fun box(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /**
     * Recursion stops at a view that is not VISIBLE, so a hidden slot and everything inside it are
     * skipped; a PlayerView is returned without searching inside it.
     */
    private fun playerViews(view: View): List<PlayerView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is PlayerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { playerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheLineupAndARatedPlayersCard() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // Each team gets eleven starters and one substitute, and the home side gets one
        // substitution in which the rated p3 replaces p1.
        backend.answer("vapi/mongo/match/lineup/football", """{"has_lineup":"1",
            "home_team_info":{"team_name":"阿森纳"},"away_team_info":{"team_name":"切尔西"},
            "home_formation":"4-3-3","away_formation":"4-4-2",
            "home_starter_list":[${eleven("主", "p1", "萨卡")}],"away_starter_list":[${eleven("客", "p2", "帕尔默")}],
            "home_substitute_list":[${player("p3", "特罗萨德")}],"away_substitute_list":[${player("p4", "马杜埃凯")}],
            "home_substitute_info":[{"show_time":"60'","up_player":${player("p3", "特罗萨德", 7.5f)},"down_player":${player("p1", "萨卡")}}]}""")
        // Statistics answer for the card: p3 again with rating 7.5 and one statistic row.
        backend.answer("vapi/mongo/match/lineup/player-statics", """{"player_info":${player("p3", "特罗萨德", 7.5f)},
            "static_list":[{"type_id":1,"type_name":"射门","type_value":"3"}]}""")
        val fragment = SoccerDetailPageLineUpFragment().apply { bindTab(CommonTabModel(), "901", "1", null) }
        // "替补球员" appears only once the line-up answer has been bound, so the checks below see the
        // bound data.
        val host = showPage(fragment) { it.contains("替补球员") }
        val shown = texts(host.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("阿森纳(主)", "切尔西(客)", "替补球员")))
        assertTrue(shown.toString(), listOf("萨卡", "帕尔默", "特罗萨德", "马杜埃凯").all { name -> shown.any { it.contains(name) } })
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/mongo/match/lineup/football") && it.contains("901") })

        // all 22 starters' names show inside the pitch, whose height the holder fixes
        var pitch: View = host.findViewById(R.id.viewHostGoalkeeper)
        // Climbs from the goalkeeper slot to the RecyclerView's direct child, the whole pitch
        // item.
        while (pitch.parent !is RecyclerView) pitch = pitch.parent as View
        val onPitch = playerViews(pitch).filter { it.playerInfo != null }
        // Slots without a bound playerInfo are dropped; names are distinct by construction
        // ("主1".."主10", "客1".."客10", 萨卡, 帕尔默), so 22 fails if any starter is missing or shown
        // twice.
        assertEquals(onPitch.map { it.playerInfo.playerName }.toString(), 22, onPitch.map { it.playerInfo.playerName }.toSet().size)
        onPitch.map { it.playerInfo.playerName to box(it.findViewById(R.id.tvHomeName)) }
            .forEach { (name, box) -> assertTrue("$name $box ${box(pitch)}", !box.isEmpty && box(pitch).contains(box)) }
        // each bench is headed by its own team's name: the nearest name above each list, in its column
        val names = listOf(R.id.battleHomeTeamName, R.id.battleAwayTeamName).map { host.findViewById<TextView>(it) }
        // Keeps the team name views lying wholly above the list and overlapping it horizontally,
        // then takes the lowest as the nearest header; with none, the null text becomes "null" and
        // the assertion fails with it.
        fun nameOver(list: View) = names.filter { box(it).bottom <= box(list).top && box(it).left < box(list).right && box(list).left < box(it).right }
            .maxByOrNull { box(it).bottom }?.text.toString()
        val homeBench = host.findViewById<View>(R.id.battleLeftContainer)
        val awayBench = host.findViewById<View>(R.id.battleRightContainer)
        assertEquals("阿森纳(主)", nameOver(homeBench))
        assertEquals("切尔西(客)", nameOver(awayBench))
        assertTrue(texts(homeBench).contains("特罗萨德") && texts(awayBench).contains("马杜埃凯"))

        // the substitution's incoming player is shown inside the view that opens his card
        assertTrue(texts(host.findViewById(R.id.lineupHomeTeamLayout)).contains("特罗萨德"))
        // Tapping the substitution row requests p3's statistics and then opens the rating dialog.
        host.findViewById<View>(R.id.lineupHomeTeamLayout).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is PlayerRatingDialog }
        // The statistics request must name the incoming player p3, not the outgoing p1.
        val statics = backend.server.requests().first { it.contains("/mongo/match/lineup/player-statics") }
        assertTrue(statics, statics.contains("p3"))
        val card = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The card joins name, number and position, the rating, and each statistic's name and
        // value.
        assertTrue(card.toString(), card.containsAll(listOf("特罗萨德 3号 前锋", "评分 7.5", "射门  3")))
    }

    @Test
    fun anEmptyRatingAnswerClosesTheLoadingDialog() {
        backend.answer("vapi/mongo/match/lineup/football", """{"has_lineup":"1",
            "home_team_info":{"team_name":"阿森纳"},"away_team_info":{"team_name":"切尔西"},
            "home_substitute_info":[{"show_time":"60'","up_player":${player("p3", "特罗萨德", 7.5f)},"down_player":${player("p1", "萨卡")}}]}""")
        // A literal null body is the empty answer whose handling this test checks.
        backend.answer("vapi/mongo/match/lineup/player-statics", "null")
        val fragment = SoccerDetailPageLineUpFragment().apply { bindTab(CommonTabModel(), "901", "1", null) }
        // the app's own activity base, which shows the loading dialog the page asks for
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so the wait below starts with the page attached.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { texts(host.window.decorView).contains("特罗萨德") }
        host.findViewById<View>(R.id.lineupHomeTeamLayout).performClick()
        // Read right after the click, before the request is served, so the latest dialog is the
        // loading one.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.toString(), loading is CommonLoadingDialog && loading.isShowing)
        // Waits for the statistics request and for the dialog to close; checking only the request
        // could pass before the answer is handled.
        idleUntil { backend.server.requests().any { it.contains("/mongo/match/lineup/player-statics") } && !loading.isShowing }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/mongo/match/lineup/player-statics") })
        assertFalse(loading.isShowing)
    }

    @Test
    fun injuredPlayersWithoutStatisticsOrIdentityShowNoNull() {
        // The first injured player of each side has statistics or identity and the second has
        // neither, so the missing fields must not print as "null".
        backend.answer("vapi/mongo/match/lineup/football", """{"has_lineup":"1",
            "home_team_info":{"team_name":"阿森纳"},"away_team_info":{"team_name":"切尔西"},
            "home_player_injury":[{"player_name":"萨利巴","reason":"膝伤","statistics":"出场5次"},{"player_name":"富安健洋","reason":"停赛"}],
            "away_player_injury":[{"player_name":"詹姆斯","reason":"腿筋","identity":"主力"},{"player_name":"查洛巴","reason":"停赛"}]}""")
        val fragment = SoccerDetailPageLineUpFragment().apply { bindTab(CommonTabModel(), "901", "1", null) }
        val host = showPage(fragment) { it.contains("查洛巴") }
        val shown = texts(host.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("萨利巴", "富安健洋", "詹姆斯", "查洛巴")))
        // Trimmed because these values may be shown with padding around them.
        assertTrue(shown.toString(), shown.map { it.trim() }.containsAll(listOf("出场5次", "主力")))
        assertTrue(shown.toString(), shown.none { it.contains("null") })
    }
}
