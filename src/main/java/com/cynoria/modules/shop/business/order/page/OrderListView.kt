package com.cynoria.modules.shop.business.order.page

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * Replaces the whole list only; it has no paging append.
 */
interface OrderListView : BaseMvpContract.IMvpView {
    fun refreshData(list: List<Any>?)
}
