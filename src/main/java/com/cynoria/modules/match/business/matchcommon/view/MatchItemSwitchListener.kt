package com.cynoria.modules.match.business.matchcommon.view

/** Told by [MatchItemSwitchView] which tab the user picked (index from 0). */
interface MatchItemSwitchListener {
    fun onTabSelected(index: Int)
}
