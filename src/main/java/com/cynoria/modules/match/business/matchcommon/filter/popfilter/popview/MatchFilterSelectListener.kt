package com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview

import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel

/**
 * Callbacks from the filter popup. A selection may arrive with a null filter or null values.
 */
interface MatchFilterSelectListener {
    fun onFilterSelected(filter: MatchFilterListModel?, values: List<String>?)
    fun onFilterReset() = onFilterChanged()
    /** The soccer instant page's name of [onFilterReset]: the filter changed, show the list again. */
    fun onFilterChanged() {}
}
