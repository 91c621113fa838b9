/*
 * Declares the callbacks a person-detail list screen implements: showing history, new and more
 * data, and toggling refreshing.
 */
package com.cynoria.modules.mine.business.persondetail.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface PersonDetailListRefreshView : BaseMvpContract.IMvpView {
    fun showHistoryData(modelList2: List<Any>)
    fun showNewData(modelList1: List<Any>)
    fun showMoreData(list: List<Any>)
    fun setRefreshing(b: Boolean)

}
