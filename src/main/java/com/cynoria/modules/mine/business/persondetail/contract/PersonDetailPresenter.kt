package com.cynoria.modules.mine.business.persondetail.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * 个人主页-Presenter
 *
 */
interface PersonDetailPresenter : BaseMvpContract.IMvpPresenter {

    /**绑定view*/
    fun bindView(v: PersonDetailView)

    /**加载数据*/
    fun loadData()
}
