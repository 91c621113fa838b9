/*
 * Fragment-facing presenter: attach the view, then refresh or load the next page.
 */
package com.cynoria.modules.shop.business.maintab

import com.cynoria.core.construct.mvp.BaseMvpContract

interface ShopMainTabPresenter : BaseMvpContract.IMvpPresenter {
    fun attachView(view: ShopMainTabView)
    fun refresh()
    fun loadMore()
}
