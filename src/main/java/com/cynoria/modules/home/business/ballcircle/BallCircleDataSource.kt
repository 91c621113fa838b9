/*
 * Forwards ball-circle detail requests to the shared network client and, on teardown, asks that
 * client to cancel requests keyed on this data source instance.
 */
package com.cynoria.modules.home.business.ballcircle

import com.cynoria.modules.home.business.ballcircle.model.BallCircleHeaderRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessResponseCallback

class BallCircleDataSource : BallCircleDetailModel {
    override fun requestDetail(
        model: BallCircleHeaderRequest,
        callback: BusinessResponseCallback<*>
    ) {
        NetworkClient.getInstance().execute(model, callback)
    }

    override fun onDestroy() {
        NetworkClient.getInstance().cancel(this)
    }
}
