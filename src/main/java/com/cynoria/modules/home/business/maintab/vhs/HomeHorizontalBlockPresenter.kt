/*
 * Presenter with no model (null) that only places a HomeHorizontalBlockVh row in the list.
 */
package com.cynoria.modules.home.business.maintab.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(HomeHorizontalBlockVh::class)
class HomeHorizontalBlockPresenter : BasePresenter<Any>(null)
