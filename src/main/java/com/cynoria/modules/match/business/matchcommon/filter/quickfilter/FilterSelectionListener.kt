/*
 * Callback that receives the MatchFilterListModel a quick-filter row picked.
 */
package com.cynoria.modules.match.business.matchcommon.filter.quickfilter

import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel

interface FilterSelectionListener {
    fun onFilterSelected(filter: MatchFilterListModel)
}
