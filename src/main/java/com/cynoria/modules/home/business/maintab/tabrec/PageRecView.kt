package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.home.business.maintab.tabbase.HomePageView

interface PageRecView : HomePageView {
    fun refresh() = stopRefresh()

    // The names PageRecFragment implements and PageRecPresenter calls.
    fun stopRefresh()
    fun onRetryClick() = refresh()
}
