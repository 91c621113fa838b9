/*
 * Passes each list request and its callback straight to the shared NetworkClient; it holds no
 * state, and onDestroy does nothing.
 */
package com.cynoria.modules.home.business.ballcircle.pages

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.home.business.ballcircle.model.BallCircleListRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessResponseCallback

/**
 * 球圈详情 Tab 列表 Model。
 */
class BallDetailTabModel : BaseMvpContract.IMvpModel {
    fun fetchData(requestBody: BallCircleListRequest, callback: BusinessResponseCallback<*>) {
        NetworkClient.getInstance().request(requestBody, callback)

    }

    override fun onDestroy() = Unit
}
