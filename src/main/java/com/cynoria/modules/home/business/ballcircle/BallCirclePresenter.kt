/*
 * Loads the header info of one ball circle and pushes it to a bound view. Callers bind a view,
 * call refreshData to fetch through the data source, and call onDestroy to drop the view and
 * cancel the data source; results arriving after that do not reach any view.
 */
package com.cynoria.modules.home.business.ballcircle

import com.cynoria.modules.businesscommon.ballcircle.model.BallCircleInfoModel
import com.cynoria.modules.home.business.ballcircle.model.BallCircleHeaderModel
import com.cynoria.modules.home.business.ballcircle.model.BallCircleHeaderRequest
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class BallCirclePresenter(
    private val ballCircleId: String
) : BallCircleDetailPresenter {
    private var view: BallCircleDetailView? = null
    private val dataSource: BallCircleDetailModel = BallCircleDataSource()

    private fun renderInfo(data: BallCircleInfoModel?) {
        view?.showBallCircleInfo(data)
    }

    override fun bindView(view: BallCircleDetailView) {
        this.view = view
    }

    override fun refreshData() {
        dataSource.requestDetail(BallCircleHeaderRequest(ballCircleId), object : BusinessResponseCallback<BallCircleHeaderModel>() {
            override fun onSuccess(model: BallCircleHeaderModel?) {
                // Skips rendering once onDestroy has cleared the view.
                if (view == null) {
                    return
                }
                renderInfo(model)
            }

            // Failures pass null to the view in place of data.
            override fun onError(e: Exception?, requestException: BusinessRequestException?) {
                renderInfo(null)
            }
        })
    }

    override fun onDestroy() {
        view = null
        dataSource.onDestroy()
    }
}
