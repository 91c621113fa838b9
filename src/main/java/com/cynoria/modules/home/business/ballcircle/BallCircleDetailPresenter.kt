/*
 * Presenter contract: the fragment binds its view first, then calls refreshData to reload.
 */
package com.cynoria.modules.home.business.ballcircle

import com.cynoria.core.construct.mvp.BaseMvpContract

interface BallCircleDetailPresenter : BaseMvpContract.IMvpPresenter {
    fun bindView(view: BallCircleDetailView)
    fun refreshData()
}
