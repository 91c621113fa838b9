/*
 * Presenter with no item data of its own; its content is a list of ball-circle item models filled
 * by callers.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeRecBallCircleItemModel

@RenderedViewHolder(HomeRecBallCircleItemVh::class)
class BallCircleListPresenter : BasePresenter<Any>(null) {
    /**
     * The initial capacity of 4 only presizes the backing array; the list grows past it.
     */
    val items = ArrayList<HomeRecBallCircleItemModel>(4)
}
