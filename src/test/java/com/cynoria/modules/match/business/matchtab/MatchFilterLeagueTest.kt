/*
 * Tests the league filter page through static fields of the filter activity. Each test fills
 * popView, filterList, keyword, tournamentGroups and tournamentSets before building the activity.
 * The first test starts with both leagues chosen, unchecks one by clicking its row, confirms, and
 * then checks three things: the presenter admits only the other league's match, and the saved page
 * cache holds that league's id. The second test gives no letter groups and expects the one league
 * to be listed. The third checks that a TreeSet keeps a league with no rank.
 */
package com.cynoria.modules.match.business.matchtab

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.R
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.maintab.MatchPageCache
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterSelectListener
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.TreeSet

/** The league filter page shows the list's leagues; the leagues left chosen are the only ones the list keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchFilterLeagueTest {

    /**
     * Each league has one match, with id m plus the league id, whose tournament points back to the
     * league; abbr is the first character of the name.
     */
    private fun league(id: String, name: String, rank: Int): MatchBaseTournamentModel =
        MatchBaseTournamentModel().apply {
            tournamentId = id; cnAlias = name; abbr = name.take(1); this.rank = rank
            match_list = arrayListOf(match("m$id", this))
        }

    private fun match(id: String, t: MatchBaseTournamentModel): CommonMatchModel =
        CommonMatchModel().apply { matchId = id; tournamentId = t.tournamentId; tournament = t }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; it returns null
     * when none matches.
     */
    private fun findText(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Every TextView's text in depth-first order, used only as a failure message.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the window lay the page out twice at its own size, so the lists nested in the league list's rows get their rows too. */
    private fun layOut() = repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * The application is handed to ApplicationUtil before each test, ahead of the activity and the
     * preferences the tests use.
     */
    @Before
    fun init() = ApplicationUtil.init(RuntimeEnvironment.getApplication())

    @Test
    fun keepsOnlyTheChosenLeagues() {
        val premier = league("1", "英超", 1)
        val laliga = league("2", "西甲", 2)
        val all = MatchFilterListModel().apply { name = "全部"; type = "all" }
        // The listener does nothing; the tests read the presenter's state through matchesFilter
        // instead.
        val pop = PopFilterPresenter(object : MatchFilterSelectListener {
            override fun onFilterSelected(filter: MatchFilterListModel?, values: List<String>?) {}
            override fun onFilterReset() {}
        }, "football")
        pop.setCurrentFilter(all)
        // Both leagues go under 全部, so both start chosen and laliga's match passes the check
        // below.
        pop.initTabs(hashMapOf("全部" to TreeSet(listOf(premier, laliga))))
        assertTrue(pop.matchesFilter(laliga.match_list!![0]))

        MatchFilterMainActivity.popView = pop
        MatchFilterMainActivity.filterList = all
        MatchFilterMainActivity.keyword = "football"
        // The letter keys match league()'s abbr: 英超 takes 英 and 西甲 takes 西.
        MatchFilterMainActivity.tournamentGroups = hashMapOf(
            "全部" to hashMapOf("英" to TreeSet(listOf(premier)), "西" to TreeSet(listOf(laliga))))
        MatchFilterMainActivity.tournamentSets = hashMapOf("全部" to TreeSet(listOf(premier, laliga)))
        MatchFilterMainActivity.filterChanged = true // as the instant list opens it

        val activity = Robolectric.buildActivity(MatchFilterMainActivity::class.java).setup().visible().get()
        val root = activity.findViewById<View>(R.id.soccerTournamentRv)
        layOut()
        // both leagues start chosen: two matches counted
        assertEquals("2", activity.findViewById<TextView>(R.id.matchFilterCountView).text.toString())

        val row = findText(root, "西甲")
        assertTrue(allTexts(root).toString(), row != null)
        (row!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", activity.findViewById<TextView>(R.id.matchFilterCountView).text.toString())

        // Confirming applies the choice to the presenter and finishes the activity, as the next
        // assertions check.
        activity.findViewById<View>(R.id.tvMatchEventListFilterOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertTrue(pop.matchesFilter(premier.match_list!![0]))
        assertFalse(pop.matchesFilter(laliga.match_list!![0]))
        // the choice is saved for the list's next start, also when no page cache was stored before
        val saved = MainSpManager.getInstance().getPreferences().getObjectFromJson("match_page_cache", MatchPageCache::class.java)
        // Only 英超's id 1 is left.
        assertEquals(listOf("1"), saved?.getCacheTournament())
    }

    @Test
    fun opensWithTopLeaguesWhenNoLetterGroupsAreGiven() {
        val premier = league("1", "英超", 1)
        val all = MatchFilterListModel().apply { name = "全部"; type = "all" }
        MatchFilterMainActivity.popView = PopFilterPresenter(object : MatchFilterSelectListener {
            override fun onFilterSelected(filter: MatchFilterListModel?, values: List<String>?) {}
            override fun onFilterReset() {}
        }, "football")
        MatchFilterMainActivity.filterList = all
        MatchFilterMainActivity.keyword = "football"
        // An empty map gives no letter groups, and the league appears only in the 一级 set.
        MatchFilterMainActivity.tournamentGroups = hashMapOf()
        MatchFilterMainActivity.tournamentSets = hashMapOf("一级" to TreeSet(listOf(premier)))

        val activity = Robolectric.buildActivity(MatchFilterMainActivity::class.java).setup().visible().get()
        layOut()
        assertTrue(findText(activity.findViewById(R.id.soccerTournamentRv), "英超") != null)
    }

    /** A league the server sends without a rank still takes its place in the league list. */
    @Test
    fun aLeagueWithoutRankIsListed() {
        // rank is cleared after league() has set it to 1. A TreeSet drops an element that compares
        // equal to one it holds, so a size of 2 shows the unranked league kept its own place.
        val unranked = league("3", "德甲", 1).apply { rank = null }
        val leagues = TreeSet(listOf(league("1", "英超", 1), unranked))
        assertEquals(2, leagues.size)
    }
}
