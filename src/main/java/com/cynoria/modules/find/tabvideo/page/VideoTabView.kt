/*
 * Callbacks that a presenter uses to pass loaded list data and refresh-state codes to its view.
 */
package com.cynoria.modules.find.tabvideo.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface VideoTabView : BaseMvpContract.IMvpView {
    fun onDataLoaded(data: List<Any>?, refreshState: Int)
    fun onRefreshState(refreshState: Int)
}
