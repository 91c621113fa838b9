/*
 * Declares the callbacks a presenter uses to push state into the detail screen: progress, error
 * text, toasts, soccer detail with tab data, basketball live data, and the state count with
 * background.
 */
package com.cynoria.modules.match.business.basket.detail.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.cynoria.modules.match.business.basket.detail.model.MatchBasketDetailLiveResp
import com.cynoria.modules.match.business.basket.detail.model.MatchDetailStateNumResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchBgResponse
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp

interface BasketDetailView:BaseMvpContract.IMvpView {
    fun showProgress(show: Boolean)
    fun showErrorMessage(text: String?)
    fun showSoccerDetail(data: MatchSoccerDetailLiveResp?, tabResponse: CommonTabResponse?)
    fun showBasketLive(data: MatchBasketDetailLiveResp?)
    fun showToast(t: String?)
    /**
     * Both arguments are nullable, so an implementation must cope with either response missing.
     */
    fun showStateAndBg(data: MatchDetailStateNumResp?, bg: MatchBgResponse?)
}
