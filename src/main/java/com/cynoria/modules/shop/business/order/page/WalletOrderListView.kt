/*
 * Declares a paged order-list view: refreshData takes the first page and appendData later pages,
 * with two forwarding aliases.
 */
package com.cynoria.modules.shop.business.order.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface WalletOrderListView : BaseMvpContract.IMvpView {
    fun refreshData(list: List<Any>?)

    fun appendData(list: List<Any>?)

    // The names WalletOrderListPresenter uses.
    fun setOrderList(list: List<Any>?) = refreshData(list)

    fun appendOrderList(list: List<Any>?) = appendData(list)
}
