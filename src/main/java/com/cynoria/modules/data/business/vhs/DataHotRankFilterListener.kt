/*
 * Callbacks for rank filters: one delivers the filter list, the other reports a chosen filter
 * value that may be null.
 */
package com.cynoria.modules.data.business.vhs

import com.cynoria.modules.data.business.model.DataHotRankFilterModel

interface DataHotRankFilterListener {

    fun onFilterListReady(filters: List<DataHotRankFilterModel>)
    fun onFilterChanged(filterValue: String?)
}
