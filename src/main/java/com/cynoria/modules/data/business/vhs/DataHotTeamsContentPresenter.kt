/*
 * Presenter that wraps one DataHotRankTeamModel as a list item, and its annotation names
 * DataHotTeamsContentItemVh as the holder class for it.
 */
package com.cynoria.modules.data.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.data.business.model.DataHotRankTeamModel

@RenderedViewHolder(DataHotTeamsContentItemVh::class)
class DataHotTeamsContentPresenter(val model: DataHotRankTeamModel) :
        BaseSelfRefreshPresenter<DataHotRankTeamModel>(model) {
}
