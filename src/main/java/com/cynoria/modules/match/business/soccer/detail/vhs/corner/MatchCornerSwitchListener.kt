/*
 * Callback fired when a corner switch item is tapped, carrying its presenter and index.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

interface MatchCornerSwitchListener {

    fun onSelect(presenter : MatchCornerSwitchPresenter?, position: Int)
}
