/*
 * Lists the callbacks through which order detail results reach the screen. Each data callback
 * takes a nullable model, so implementations must handle null.
 */
package com.cynoria.modules.shop.business.order

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.mine.business.wallet.model.WXPayInfoResponse
import com.cynoria.modules.shop.business.order.model.OrderCreateDetailInfo
import com.cynoria.modules.shop.business.order.model.OrderDetailInfoModel

interface OrderDetailView : BaseMvpContract.IMvpView {
    fun showOrderDetail(orderDetail: OrderDetailInfoModel?)

    fun showOrderDetailUpdate(orderDetail: OrderDetailInfoModel?)

    fun showWxPayInfo(wxPayInfo: WXPayInfoResponse?)

    fun showWxPayResult(wxPayInfo: WXPayInfoResponse?)

    fun showOrderCreateDetail(orderCreateDetail: OrderCreateDetailInfo?)

    /**
     * The only callback that carries no data.
     */
    fun showEmptyState()
}
