/*
 * Screen side of the match detail data page: it shows the loaded rows or resets its list.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

import com.cynoria.core.construct.mvp.BaseMvpContract

interface IMatchDetailView : BaseMvpContract.IMvpView {
    fun resetRecyclerView()

    /**
     * 展示页面数据
     */
    fun showPageData(success: Boolean, dataList: List<Any>?)
}
