/*
 * Declares the callbacks an odds presenter uses to update the page: replace or append item lists,
 * optionally in reverse order, show an empty state, render one OddType's odds, and render company
 * odds books.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

interface MatchOddView: BaseMvpContract.IMvpView {
    fun renderDataList(dataList: List<Any>?, reverse: Boolean? = false)
    fun onEmpty()
    fun appendDataList(dataList1: List<Any>)
    fun renderOddList(mOddType: OddType, oddsList: List<Any>?)
    fun renderOddsBooks(books: ArrayList<NewMatchOddsBook>, companyId: String, mOddType: OddType)
}
