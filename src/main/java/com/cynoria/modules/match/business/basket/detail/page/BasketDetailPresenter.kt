/*
 * Loads basketball detail data for one match id. The inherited presenter gets its request,
 * converter and response class from these overrides, and this class is also the Reloadable that
 * the converter is given.
 */
package com.cynoria.modules.match.business.basket.detail.page

import com.cynoria.modules.match.business.basket.detail.model.BasketballDataRequest
import com.cynoria.modules.match.business.basket.detail.model.MatchBasketDetailDataResp
import com.cynoria.modules.match.business.matchcommon.detail.page.data.MatchDetailDataPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.Reloadable

/**
 * 篮球详情页面数据加载器
 */
class BasketDetailPresenter(mMatchId: String?) :
    MatchDetailDataPresenter<MatchBasketDetailDataResp>(mMatchId), Reloadable {

    override fun reload() {
        // Does nothing while no view is attached, since view2 is read with a safe call.
        view2?.resetRecyclerView()
    }

    override fun createRequest(matchID: String?): BasketballDataRequest {
        return BasketballDataRequest(matchID)
    }

    override fun getDataConverter(): BasketDetailDataProvider {
        return BasketDetailDataProvider(this)
    }

    override fun getResultType(): Class<MatchBasketDetailDataResp> {
        return MatchBasketDetailDataResp::class.java
    }
}
