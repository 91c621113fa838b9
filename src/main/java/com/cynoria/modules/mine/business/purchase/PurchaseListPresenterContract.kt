package com.cynoria.modules.mine.business.purchase

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * 已购列表 Presenter 契约
 */
interface PurchaseListPresenterContract : BaseMvpContract.IMvpPresenter {

    /**
     * 加载已购列表
     * @param isRefresh 是否刷新
     * @param type 类型："1" 或 "2"
     */
    fun loadPurchaseList(isRefresh: Boolean, type: String)
}
