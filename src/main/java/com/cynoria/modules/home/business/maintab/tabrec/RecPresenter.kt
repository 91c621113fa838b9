/*
 * Maps the HomePagePresenter calls onto start and loadMore: a refresh load calls start and any
 * other load calls loadMore. setView is an alias of attachView, and refresh and the no-argument
 * loadData are aliases of start.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.home.business.maintab.tabbase.HomePagePresenter

interface RecPresenter : HomePagePresenter {
    fun setView(view: RecView) = attachView(view)
    fun refresh() = start()
    fun loadData() = start()
    fun loadMore()

    // The names RecPresenter2 implements and NewPageRecFragment calls.
    fun attachView(v: RecView)
    fun start()
    fun loadActivity()

    override fun loadData(isRefresh: Boolean) = if (isRefresh) start() else loadMore()
}
