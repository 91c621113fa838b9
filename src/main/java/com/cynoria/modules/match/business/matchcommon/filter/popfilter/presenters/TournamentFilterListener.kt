/*
 * Callback naming which SoccerTournamentFilterPresenter changed and its new check state.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

interface TournamentFilterListener {
    fun onChecked(presenter: SoccerTournamentFilterPresenter, isChecked: Boolean)
}
