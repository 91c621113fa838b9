package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import java.util.TreeSet

class TournamentIndex(private val alphabetTournaments: HashMap<String, TreeSet<MatchBaseTournamentModel>>?) {
    /**
     * False when the map is null or empty, so callers need no null check of their own.
     */
    fun hasTournaments(): Boolean = alphabetTournaments != null && alphabetTournaments.isNotEmpty()

    /** Whether the filter page can open: the same test as [hasTournaments]. */
    fun isValid(): Boolean = hasTournaments()
}
