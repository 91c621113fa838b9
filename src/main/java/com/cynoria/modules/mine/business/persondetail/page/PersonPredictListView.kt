/*
 * View contract that receives a full item list, an appended page, and a loading-state toggle.
 */
package com.cynoria.modules.mine.business.persondetail.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface  PersonPredictListView : BaseMvpContract.IMvpView {
    fun showList(items: List<Any>?)
    fun showMoreList(items: List<Any>?)
    fun setLoading(loading: Boolean)
}
