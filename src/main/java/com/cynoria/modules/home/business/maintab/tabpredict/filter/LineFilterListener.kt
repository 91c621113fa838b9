/*
 * Callback through which line filter chips report a tap, together with the tapped presenter.
 */
package com.cynoria.modules.home.business.maintab.tabpredict.filter

interface LineFilterListener {

    fun onFilterClick(presenter: LineFilterPresenter?)

}
