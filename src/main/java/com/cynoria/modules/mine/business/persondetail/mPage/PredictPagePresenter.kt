package com.cynoria.modules.mine.business.persondetail.mPage

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * 预测-Presenter
 * 
 */
interface PredictPagePresenter : BaseMvpContract.IMvpPresenter {

    /**绑定view*/
    fun bindView(v: PredictPageView)

    /**加载页面*/
    fun loadPage(isRefresh: Boolean)
}
