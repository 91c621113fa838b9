/*
 * Checks how MatchSoccerListResponse turns its two strings into match models. Records are split on
 * "!!" and fields on "^", and each match is joined to the tournament whose id equals its second
 * field. A full 67-field record yields teams, normal scores, flags and its tournament. A record
 * with only three fields makes reading matchList throw IndexOutOfBoundsException.
 */
package com.cynoria.modules.match.business.soccer

import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MatchSoccerListResponseTest {

    /**
     * Builds a 67-field record in which every field not set here stays empty. For example,
     * record("m1", "36", …) begins "m1^36^1700000000^^^^^2^10", with fields 3 to 6 blank.
     */
    private fun record(matchId: String, tournamentId: String, home: String, away: String): String {
        val f = MutableList(67) { "" }
        f[0] = matchId; f[1] = tournamentId; f[2] = "1700000000"; f[7] = "2"; f[8] = "10"
        f[11] = home; f[14] = away
        f[17] = "1"; f[20] = "2"   // normal scores of team 1 and team 2
        // These are the only other non-blank fields, so the isColorMatch, isNorthMatch and
        // isCollect assertions below rest on them.
        f[31] = "1"; f[32] = "0"; f[58] = "1"
        return f.joinToString("^")
    }

    @Test
    fun liveListRecordsBecomeMatchesWithTheirTournament() {
        val resp = MatchSoccerListResponse()
        resp.tournament_info = "36^英超^EPL^1^1^英超^#ff0000^0^^3!!"
        // Every record is followed by "!!", the last one included, just as the tournament string
        // ends.
        resp.match_info = record("m1", "36", "阿森纳", "切尔西") + "!!" + record("m2", "99", "A", "B") + "!!"

        // The parsing happens on this read of matchList, after both strings are set.
        val list = resp.matchList
        assertEquals(2, list.size)
        val m1 = list[0]
        assertEquals("m1", m1.matchId)
        assertEquals("阿森纳", m1.homeInfo?.cnAlias)
        assertEquals(1, m1.normalScore?.team1)
        assertEquals(2, m1.normalScore?.team2)
        assertTrue(m1.isColorMatch)
        assertEquals(false, m1.isNorthMatch)
        assertEquals(1, m1.isCollect)
        assertEquals("英超", m1.tournament?.cnAlias)
        // Rank 3 comes from the tournament string's last field, the only field holding 3.
        assertEquals(3, m1.tournament?.rank)
        // no tournament with id 99: the blank one stays
        assertEquals(null, list[1].tournament?.tournamentId)
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun aShortMatchRecordFails() {
        val resp = MatchSoccerListResponse()
        // The record has three fields where the parse reads up to 67, so the read below is the
        // failing step.
        resp.match_info = "m1^36^1700000000"
        resp.matchList
    }
}
