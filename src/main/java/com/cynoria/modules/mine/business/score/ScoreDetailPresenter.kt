package com.cynoria.modules.mine.business.score

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * 积分明细功能 - Presenter 接口
 */
interface ScoreDetailPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * 绑定View
     */
    fun attachView(view: ScoreDetailView)

    /**
     * 加载数据
     */
    fun loadData()
}
