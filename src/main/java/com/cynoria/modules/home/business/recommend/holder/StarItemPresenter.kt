/*
 * Plain presenter wrapping one star item model, which may be null, with nothing added beyond the
 * base class.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeRecStarItemModel

@RenderedViewHolder(HomeRecStarItemVh::class)
class StarItemPresenter(model: HomeRecStarItemModel?) : BasePresenter<HomeRecStarItemModel>(model)
