/*
 * The view attaches itself first; loadData(true) fetches page 1 and false fetches the next page.
 */
package com.cynoria.modules.home.business.ballcircle.pages

import com.cynoria.core.construct.mvp.BaseMvpContract

interface IBallDetailTabPresenter : BaseMvpContract.IMvpPresenter {
    fun attachView(view: IBallDetailTabView)
    fun loadData(refresh: Boolean)
}
