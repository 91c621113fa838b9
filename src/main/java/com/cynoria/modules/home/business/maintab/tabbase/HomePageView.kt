/*
 * View callbacks for a home tab: replace or extend its list, then end a refresh or a load-more.
 */
package com.cynoria.modules.home.business.maintab.tabbase

import com.cynoria.core.construct.mvp.BaseMvpContract

interface HomePageView : BaseMvpContract.IMvpView {

    fun showData(data: List<Any>?)

    fun appendData(data: List<Any>?)

    fun finishRefresh(isSuccess: Boolean, loadAll: Boolean)

    fun finishLoadMore(isSuccess: Boolean, loadAll: Boolean)

}
