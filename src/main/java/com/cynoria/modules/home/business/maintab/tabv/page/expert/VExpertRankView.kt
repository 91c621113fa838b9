/*
 * Callbacks the fragment implements: onFilterLoaded delivers the filter bar and the first page of
 * items, and onListLoaded delivers later pages to append.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.expert

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.home.business.maintab.tabv.page.expert.model.VExpertLinearFilterResponse

interface VExpertRankView : BaseMvpContract.IMvpView {
    fun onFilterLoaded(dateList: VExpertLinearFilterResponse?, filter: List<Any>)
    fun onListLoaded(result: List<Any>)
}
