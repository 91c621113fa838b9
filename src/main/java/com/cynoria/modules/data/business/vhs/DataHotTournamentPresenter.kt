/*
 * Presenter wrapping a DataHotTournamentResponse that may be null, so the item can exist without
 * data, and DataHotTournamentItemVh is its annotated holder.
 */
package com.cynoria.modules.data.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.data.business.model.DataHotTournamentResponse

@RenderedViewHolder(DataHotTournamentItemVh::class)
class DataHotTournamentPresenter(val model: DataHotTournamentResponse?) : BaseSelfRefreshPresenter<DataHotTournamentResponse>(model)
