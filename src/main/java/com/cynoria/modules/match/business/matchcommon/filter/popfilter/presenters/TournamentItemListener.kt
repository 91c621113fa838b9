/*
 * Callback passing a TournamentItemPresenter together with its new checked state.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

interface TournamentItemListener {
    fun onItemChecked(item: TournamentItemPresenter, checked: Boolean)
}
