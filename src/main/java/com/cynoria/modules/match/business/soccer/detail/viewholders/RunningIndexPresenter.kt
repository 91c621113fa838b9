/*
 * Keeps a selected index and two RunningParseResult lists for RunningIndexItemVh, and each setter
 * calls refreshSelf after changing them. setLists keeps the current index, setSelectedIndex keeps
 * the lists, and updateState replaces all three at once.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.RunningParseResult

@RenderedViewHolder(RunningIndexItemVh::class)
class RunningIndexPresenter() : BaseSelfRefreshPresenter<Any>(null) {
    /**
     * Starts at 0 and is never checked against the size of either list.
     */
    private var selectedIndex = 0
    private var primaryList: List<RunningParseResult>? = null
    private var secondaryList: List<RunningParseResult>? = null

    fun setLists(newPrimary: List<RunningParseResult>?, newSecondary: List<RunningParseResult>?) {
        primaryList = newPrimary
        secondaryList = newSecondary
        refreshSelf()
    }

    fun getSelectedIndex(): Int = selectedIndex
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        refreshSelf()
    }

    fun getPrimaryList(): List<RunningParseResult>? = primaryList
    fun getSecondaryList(): List<RunningParseResult>? = secondaryList

    /**
     * Assigns all three values before a single refreshSelf call, so the refresh sees the new index
     * together with the new lists. Calling setLists and then setSelectedIndex would refresh twice,
     * the first time with the old index.
     */
    fun updateState(newIndex: Int, newPrimary: List<RunningParseResult>?, newSecondary: List<RunningParseResult>?) {
        selectedIndex = newIndex
        primaryList = newPrimary
        secondaryList = newSecondary
        refreshSelf()
    }
}
