package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.home.business.maintab.tabbase.HomePagePresenter

interface PageRecPresenterApi : HomePagePresenter {
    fun attach(view: PageRecView)
}
