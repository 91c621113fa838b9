/*
 * View contract a publish presenter drives: replace or append list data, finish loading, and
 * report a selected state.
 */
package com.cynoria.modules.mine.business.persondetail.page

import com.cynoria.core.construct.mvp.BaseMvpContract

    interface PersonDetailPublishView : BaseMvpContract.IMvpView {
        fun setParentVisible(isSelected: Boolean)
        fun showListData(list: List<Any>?)
        fun finishLoading(isRefresh: Boolean, noMoreData: Boolean)
        fun appendListData(list: List<Any>?)
    }
