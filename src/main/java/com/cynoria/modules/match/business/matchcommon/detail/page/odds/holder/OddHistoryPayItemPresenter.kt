/*
 * Presenter for an OddHistoryPayItemVh row holding a nullable HistorySamePayResponse for one
 * oddType. refreshData swaps that response in place.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.model.HistorySamePayResponse
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

@RenderedViewHolder(OddHistoryPayItemVh::class)
class OddHistoryPayItemPresenter(
    history: HistorySamePayResponse?,
    val sportId: String,
    reverse: Boolean?,
    val oddType: OddType,
    val isNew: Boolean = false
) : BaseSelfRefreshPresenter<HistorySamePayResponse>(history) {

    /**
     * itemData is set before refreshSelf, so the refresh sees the new response. Null is passed
     * through as is.
     */
    fun refreshData(samePayResponse: HistorySamePayResponse?) {
        itemData = samePayResponse
        refreshSelf()
    }


}
