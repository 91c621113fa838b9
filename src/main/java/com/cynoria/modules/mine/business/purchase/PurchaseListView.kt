package com.cynoria.modules.mine.business.purchase

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * 已购列表 View 契约
 * 负责：展示数据、追加分页数据
 */
interface PurchaseListView : BaseMvpContract.IMvpView {

    /**
     * 渲染列表数据（刷新/首次加载）
     * @param list 列表数据
     */
    fun showItems(list: List<Any>)

    /**
     * 追加列表数据（分页加载）
     * @param list 追加的数据
     */
    fun appendItems(list: List<Any>)
}
