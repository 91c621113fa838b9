package com.cynoria.modules.mine.business.persondetail.mPage

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * 预测-View
 * 
 */
interface PredictPageView : BaseMvpContract.IMvpView {

    /**显示第一页数据*/
    fun showFirstPage(data: List<Any>?)

    /**加载更多完成*/
    fun onLoadMoreFinished(hasMore: Boolean, isNoMoreData: Boolean)

    /**添加后面的数据*/
    fun appendItems(items: List<Any>?)

    /**首页加载完成*/
    fun onRefreshFinished(hasMore: Boolean, isNoMoreData: Boolean)
}
