/*
 * View callbacks that show a list of applications or an empty state.
 */
package com.cynoria.modules.mine.business.vmanager.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

interface ApplyListView : BaseMvpContract.IMvpView {
    fun showApplyList(list: List<*>)
    fun showEmptyView()
}
