/*
 * Callback through which pop filter entries report a tap, together with the tapped presenter.
 */
package com.cynoria.modules.home.business.maintab.tabpredict.filter

interface PopFilterListener {

    fun onFilterClick(presenter: PopFilterPresenter?)

}
