/*
 * Presenter contract with a single call that refreshes a list, flagged by screen and refreshing
 * state.
 */
package com.cynoria.modules.mine.business.persondetail.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface PersonDetailRefreshPresenter : BaseMvpContract.IMvpPresenter {
    fun refreshList(screen: Boolean, isRefreshing: Boolean)
}
