/*
 * Holds the company name and link for one company title row, which the annotation ties to
 * MatchOddPlayCompanyTitleVh for binding.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.viewholders.playmode

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchOddPlayCompanyTitleVh::class)
class CompanyTitlePresenter : BasePresenter<Any>(null) {
    /**
     * Other classes can read these fields but only this class can write them.
     */
    var companyName: String? = null
        private set
    var url: String? = null
        private set
}
