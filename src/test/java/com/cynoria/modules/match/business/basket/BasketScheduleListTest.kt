/*
 * Feeds the basketball schedule fragment a server answer with two matches. It checks that all four
 * team names render and that the schedule request carried type=basketball. record builds one
 * caret-separated match record of 62 fields. The start config is set first, so the list has its
 * single all filter tab before the page opens.
 */
package com.cynoria.modules.match.business.basket

import android.app.Application
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.modules.match.business.basket.list.pages.schedule.BasketScheduleListFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The basketball schedule page lists the day's matches from the server in its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketScheduleListTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * The match id goes in field 0, the home name in field 11 and the away name in field 14. The
     * other fields are fixed, so record("b1", "湖人", "勇士") begins b1^1^1800000000^2.
     */
    private fun record(matchId: String, home: String, away: String): String {
        val f = MutableList(62) { "0" }
        f[0] = matchId; f[1] = "1"; f[2] = "1800000000"; f[3] = "2"; f[4] = "0"; f[5] = "0"; f[6] = "0"; f[7] = "1"; f[8] = "0"
        f[11] = home; f[14] = away
        return f.joinToString("^")
    }

    @Test
    fun theDaysMatchesFromTheServerShowInTheList() {
        // The list's filter tabs come from the start config; the "all" tab lets every tournament through.
        AppBaseInfoManager.getInstance().updateConfig(Gson().fromJson(
            """{"match_list_option_info":{"list":[{"type":"basketball","filter_list":[{"type":"all","name":"全部"}]}]}}""",
            StartConfigResp::class.java))
        // Each record is closed by !!, giving record1!!record2!! for the two matches.
        val matches = record("b1", "湖人", "勇士") + "!!" + record("b2", "凯尔特人", "热火") + "!!"
        backend.answer("api/new-match/basketball/schedule",
            """{"tournament_info":"1^美职篮^NBA^1^1^NBA^#0668B6^0^^1!!","match_info":"$matches"}""")

        // The page waits for 热火, the away team of the second record, so both rows are shown before
        // the texts are read.
        val shown = texts(showPage(BasketScheduleListFragment()) { it.contains("热火") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("湖人", "勇士", "凯尔特人", "热火")))
        assertTrue(backend.server.requests().toString(),
            backend.server.requests().any { it.contains("api /new-match/basketball/schedule") && it.contains("type=basketball") })
    }
}
