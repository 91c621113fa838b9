/*
 * The calls the presenter makes: setDataList and setLoadMoreEnabled after a page-1 load,
 * appendDataList and finishRefresh after a next page.
 */
package com.cynoria.modules.home.business.ballcircle.pages

import com.cynoria.core.construct.mvp.BaseMvpContract

interface IBallDetailTabView : BaseMvpContract.IMvpView {
    fun setLoadMoreEnabled(enabled: Boolean)
    fun setDataList(dataList: List<Any>?)
    fun finishRefresh(success: Boolean, hasMore: Boolean)
    fun appendDataList(dataList: List<Any>?)
}
