/*
 * Adapts a presenter that has attachView, isHasMore and pullRefresh to the HomePagePresenter
 * contract through default methods. loadData(isRefresh) forwards to pullRefresh, canLoadMore
 * forwards to isHasMore, and attach is an alias of attachView.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.home.business.maintab.tabbase.HomePagePresenter

interface PageRecPresenterApi : HomePagePresenter {
    fun attach(view: PageRecView) = attachView(view)

    // The names PageRecPresenter implements and PageRecFragment calls.
    fun attachView(view: PageRecView)
    fun isHasMore(): Boolean
    fun pullRefresh(refresh: Boolean)

    override fun loadData(isRefresh: Boolean) = pullRefresh(isRefresh)
    override fun canLoadMore(): Boolean = isHasMore()
}
