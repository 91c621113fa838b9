/*
 * Wraps a whole HomeHotMatchResponse as one self-refreshing presenter item drawn by
 * HomeHotMatchVh; it adds no fields to the base class.
 */
package com.cynoria.modules.home.business.maintab.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeHotMatchResponse

@RenderedViewHolder(HomeHotMatchVh::class)
class HomeHotMatchPresenter(info: HomeHotMatchResponse) :
    BaseSelfRefreshPresenter<HomeHotMatchResponse>(info)
