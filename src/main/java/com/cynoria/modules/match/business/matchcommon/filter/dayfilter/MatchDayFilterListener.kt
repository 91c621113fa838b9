/*
 * Callback through which a day item reports that it was tapped, passing its presenter.
 */
package com.cynoria.modules.match.business.matchcommon.filter.dayfilter

interface MatchDayFilterListener {
    fun onDaySelected(matchDayFilter: MatchDayFilterPresenter?)
}
