package com.cynoria.modules.match.business.basket.detail

import com.cynoria.modules.match.business.basket.detail.contract.BasketDetailPresenter
import com.cynoria.modules.match.business.basket.detail.contract.BasketDetailView

/**
 * The presenter MatchBasketDetailFragment names (written nowhere in the tree). Nothing opens that page: a
 * basketball match shows MatchSoccerDetailFragment (MatchDetailActivity), whose SoccerDetailPresenterImpl
 * loads it. This class only keeps MatchBasketDetailFragment in the build; it loads nothing.
 */
class MatchBasketDetailPresenterImpl(matchId: String?) : BasketDetailPresenter {
    override fun loadLiveData(id: String?) {}
    override fun refreshData() {}
    override fun stopPolling() {}
    override fun bindView(view: BasketDetailView) {}
    override fun onDestroy() {}
}
