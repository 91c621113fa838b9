/*
 * Wraps one HomeHotMatch as item data for RecHotItemVh and adds nothing to the base presenter.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeHotMatch

@RenderedViewHolder(RecHotItemVh::class)
class RecHotItemPresenter(itemData: HomeHotMatch) : BaseSelfRefreshPresenter<HomeHotMatch>(itemData)
