/*
 * Declares what an odds presenter must offer once a MatchOddView is bound: load odds by OddType,
 * react to type selection, request one company's odds, and reapply filters with an optional
 * loading indicator and forced refresh.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTrendPresenter

interface MatchOddPresenter : BaseMvpContract.IMvpPresenter {
    fun bindView(view: MatchOddView)

    fun loadOdds(type: OddType)

    fun onOddTypeSelected(type: OddType)

    fun requestOdds(
        mType: OddType,
        companyId: String?,
        type: Int,
        prompt: OddTrendPresenter?
    )

    fun updateOddsFilter(mOddType: OddType, mShowPan: Int, companyId: String?, showLoading: Boolean, forceRefresh: Boolean)
}
