/*
 * Declares the detail screen's presenter: load live data by id, refresh, stop polling, attach a
 * view.
 */
package com.cynoria.modules.match.business.basket.detail.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

interface BasketDetailPresenter :BaseMvpContract.IMvpPresenter{
    fun loadLiveData(id: String?)
    fun refreshData()
    fun stopPolling()
    fun bindView(view: BasketDetailView)
}
