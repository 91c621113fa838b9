/*
 * View contract the presenter uses to deliver circle info; a null model makes the fragment show an
 * empty state.
 */
package com.cynoria.modules.home.business.ballcircle

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.ballcircle.model.BallCircleInfoModel

interface BallCircleDetailView : BaseMvpContract.IMvpView {
    fun showBallCircleInfo(model: BallCircleInfoModel?)
}
