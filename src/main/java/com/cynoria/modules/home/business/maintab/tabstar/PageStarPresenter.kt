/*
 * Presenter contract for this tab, adding attachView to the methods of HomePagePresenter.
 */
package com.cynoria.modules.home.business.maintab.tabstar

import com.cynoria.modules.home.business.maintab.tabbase.HomePagePresenter

interface PageStarPresenter : HomePagePresenter {
    fun attachView(v: PageStarView)
}
