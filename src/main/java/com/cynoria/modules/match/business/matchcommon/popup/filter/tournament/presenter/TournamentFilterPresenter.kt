/*
 * Flat variant of the base presenter. Instead of alphabet-grouped sections, it lists only the
 * tournaments of the group named by the filter tab, with each presenter placed directly in the
 * section list. It then replays the saved selection through the base class.
 */
package com.cynoria.modules.match.business.matchcommon.popup.filter.tournament.presenter

import com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters.SoccerTournamentFilterPresenter
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.matchcommon.util.MatchTournamentFilter
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import java.util.HashMap
import java.util.TreeSet

class TournamentFilterPresenter(
    parent: FilterCallback
) : FilterPresenterBase(parent) {
    fun loadTournaments(
        filterTab: MatchFilterListModel?,
        tournamentModels: HashMap<String, TreeSet<MatchBaseTournamentModel>>?,
        restoredSelection: List<String?>?
    ) {
        // Either input being null leaves the earlier sections and selection untouched.
        if (tournamentModels == null || filterTab == null) {
            return
        }
        // The tab's name selects one group of tournamentModels, which filterByTab then narrows.
        val tournaments = MatchTournamentFilter.filterByTab(
            filterTab,
            tournamentModels[filterTab.name ?: ""]
        )
        val sections = ArrayList<Any>()
        // The list is handed over before filling. It is the same object, so presenters added below
        // appear in getSections.
        setSections(sections)
        if (tournaments != null) {
            for (tournament in tournaments) {
                val tournamentId = tournament!!.tournamentId ?: continue
                val tPresenter = SoccerTournamentFilterPresenter(tournament, this)
                getTournamentMap()[tournamentId] = tPresenter
                sections.add(tPresenter)
            }
        }
        restoreSelection(restoredSelection)
    }
}
