/*
 * Model contract for the ball circle detail screen: a header request whose result arrives
 * asynchronously through a business response callback.
 */
package com.cynoria.modules.home.business.ballcircle

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.home.business.ballcircle.model.BallCircleHeaderRequest
import com.cynoria.network.response.BusinessResponseCallback

interface BallCircleDetailModel : BaseMvpContract.IMvpModel {
    fun requestDetail(request: BallCircleHeaderRequest, callback: BusinessResponseCallback<*>)
}
