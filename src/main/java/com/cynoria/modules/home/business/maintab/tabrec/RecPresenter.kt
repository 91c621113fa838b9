package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.home.business.maintab.tabbase.HomePagePresenter

/**
 * Presenter side of the recommend tab, paired with RecView.
 */
interface RecPresenter : HomePagePresenter {
    fun setView(view: RecView)
    fun refresh()
    fun loadData()
    fun loadMore()
}
