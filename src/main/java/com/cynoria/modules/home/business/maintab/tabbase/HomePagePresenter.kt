/*
 * Loads a home tab's first page or next page, and reports whether more remain.
 */
package com.cynoria.modules.home.business.maintab.tabbase

import com.cynoria.core.construct.mvp.BaseMvpContract

interface HomePagePresenter : BaseMvpContract.IMvpPresenter {

    fun loadData(isRefresh: Boolean)

    fun canLoadMore(): Boolean

}
