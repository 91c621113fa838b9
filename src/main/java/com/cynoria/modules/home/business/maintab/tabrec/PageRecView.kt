package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.home.business.maintab.tabbase.HomePageView

interface PageRecView : HomePageView {
    fun refresh()
}
