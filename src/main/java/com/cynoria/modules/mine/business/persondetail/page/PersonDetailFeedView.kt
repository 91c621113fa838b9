/*
 * Declares the view contract for a feed-style person detail page: a presenter replaces or extends
 * its list, binds it to a parent callback and toggles refreshing.
 */
package com.cynoria.modules.mine.business.persondetail.page

import com.cynoria.core.construct.mvp.BaseMvpContract

    interface PersonDetailFeedView : BaseMvpContract.IMvpView {
        fun showListData(list: List<Any>)
        fun appendListData(list: List<Any?>)
        fun bindParent(uid: String?, callback: com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback)
        fun setRefreshEnabled(isRefreshing: Boolean)
    }
