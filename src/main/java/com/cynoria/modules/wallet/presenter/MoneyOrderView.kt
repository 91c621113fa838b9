/*
 * The view receives filter options in showOrders only after the first-page load, and receives a
 * null list in showMoreOrders after a failed page request.
 */
package com.cynoria.modules.wallet.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.mine.business.wallet.model.MoneyOrderFilterBean

interface MoneyOrderView : BaseMvpContract.IMvpView {
    fun showOrders(hasMore: Boolean, list: List<Any>, filters: List<MoneyOrderFilterBean>?)
    fun showMoreOrders(hasMore: Boolean, list: List<Any>?)
}
