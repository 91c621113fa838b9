/*
 * Defines how a company odds table is paged and reloaded, for one position, with single-mode and
 * full-display flags.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataBean

interface OddTableCompanyLoader {
    /**
     * Load-more reports to a NewOddHistoryPayTitlePresenter, while refresh reports to an
     * OddHistoryPayTitlePresenter.
     */
    fun loadMoreCompanies(
        position: Int,
        companies: List<OddTableDataBean>,
        singleMode: Boolean,
        showFull: Boolean,
        callback:NewOddHistoryPayTitlePresenter
    )
    fun refreshCompanies(
        position: Int,
        companies: List<OddTableDataBean>,
        singleMode: Boolean,
        showFull: Boolean,
        callback:OddHistoryPayTitlePresenter
    )
}
