/*
 * Callbacks the presenter uses to push goods lists into the shop tab and end its refresh or
 * load-more state.
 */
package com.cynoria.modules.shop.business.maintab

import com.cynoria.core.construct.mvp.BaseMvpContract

interface ShopMainTabView : BaseMvpContract.IMvpView {
    fun showGoodsList(list: List<Any?>?)
    fun appendGoodsList(list: List<Any?>?)
    fun finishRefresh(isSuccess: Boolean, hasMore: Boolean)
    fun finishLoadMore(isSuccess: Boolean, hasMore: Boolean)
}
