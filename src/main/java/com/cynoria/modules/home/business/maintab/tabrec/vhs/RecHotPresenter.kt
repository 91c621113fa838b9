/*
 * Wraps a whole HomeHotMatchResponse, not single matches, as the item data for the RecHotVh row.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeHotMatchResponse

@RenderedViewHolder(RecHotVh::class)
class RecHotPresenter(itemData: HomeHotMatchResponse) :
    BaseSelfRefreshPresenter<HomeHotMatchResponse>(itemData)
