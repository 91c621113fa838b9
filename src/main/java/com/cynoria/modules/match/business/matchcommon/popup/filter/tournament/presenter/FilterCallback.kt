/*
 * Lets a filter presenter report the selected match count and selection changes to its host.
 */
package com.cynoria.modules.match.business.matchcommon.popup.filter.tournament.presenter

interface FilterCallback {
    fun onCountChanged(matchCount: Int)
    fun onSelectionChanged()
}
