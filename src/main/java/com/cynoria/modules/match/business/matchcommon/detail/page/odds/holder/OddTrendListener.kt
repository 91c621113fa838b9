/*
 * Callback for loaded trend data; list, subtype, bet type and the sending presenter may each be
 * null.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean

interface OddTrendListener {
    fun onTrendLoaded(
        type: Int,
        subType: Int?,
        list: List<OddCompanyBean>?,
        presenter: OddTrendPresenter?,
        betTypeId: Int?,
    )
}
