/*
 * Presenter for a HistorySamePanItemVh row. Its item data is a nullable HistorySamePanResponse,
 * and it also carries isHomeTeam and isNew flags for the row.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.model.HistorySamePanResponse

@RenderedViewHolder(HistorySamePanItemVh::class)
class HistorySamePanPresenter(
    resp: HistorySamePanResponse?,
    val isHomeTeam: Boolean,
    sportId: String,
    reverse: Boolean?,
    val isNew: Boolean = false
) : BaseSelfRefreshPresenter<HistorySamePanResponse>(resp) {

    /**
     * itemData is assigned before refreshSelf, so a refresh that reads itemData sees the new
     * response. A null response is accepted as well.
     */
    fun refreshData(historySamePanResponse: HistorySamePanResponse?) {
        itemData = historySamePanResponse
        refreshSelf()
    }


}
