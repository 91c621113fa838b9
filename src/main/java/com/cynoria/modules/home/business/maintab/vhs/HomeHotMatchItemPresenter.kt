/*
 * Wraps a single HomeHotMatch as a self-refreshing presenter drawn by HomeHotMatchItemVh, with no
 * state of its own.
 */
package com.cynoria.modules.home.business.maintab.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeHotMatch

@RenderedViewHolder(HomeHotMatchItemVh::class)
class HomeHotMatchItemPresenter(match: HomeHotMatch) :
    BaseSelfRefreshPresenter<HomeHotMatch>(match)
