/*
 * Declares the presenter side of the soccer match detail page: binding a view, loading live data,
 * events, groups, player rating and team stats, refreshing, and release.
 */
package com.cynoria.modules.match.business.soccer.detail.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

interface MatchDetailPresenterContract : BaseMvpContract.IMvpPresenter {
    fun bindView(view: MatchDetailViewContract)
    fun loadLiveData()
    fun loadEvents(matchId: String?, isFull: Boolean)
    fun loadGroup(matchId: String?)
    fun refreshAll()
    fun stopRefresh()
    fun loadPlayerRating(matchId: String?, playerId: String?)
    fun loadTeamStats(matchId: String?, matchState: String?)
    fun release()
}
