/*
 * Declares a view contract that receives an order list, with setOrderList forwarding straight to
 * showOrderList.
 */
package com.cynoria.modules.shop.business.order.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface OrderListView : BaseMvpContract.IMvpView {
    fun showOrderList(list: List<Any>?)

    // The name OrderListPresenter uses.
    fun setOrderList(list: List<Any>?) = showOrderList(list)
}
