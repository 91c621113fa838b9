/*
 * Operations a filter popup calls on its presenter: read sections and selected ids, and change the
 * selection in bulk.
 */
package com.cynoria.modules.match.business.matchcommon.popup.filter.tournament.presenter

interface FilterPresenterApi {
    fun getSections(): ArrayList<Any>
    fun reset()
    fun getSelectedIds(): ArrayList<String>
    fun invertSelection()
    fun setAllSelected(selected: Boolean)
}
