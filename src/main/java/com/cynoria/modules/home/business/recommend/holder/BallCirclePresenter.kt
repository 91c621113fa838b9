/*
 * Presenter with no item data that groups ball-circle list presenters under an optional title and
 * timestamp.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(HomeRecBallCircleVh::class)
class BallCirclePresenter : BasePresenter<Any>(null) {
    var items: List<BallCircleListPresenter>? = null
    var title: String? = null
    var timestamp:Long?=null
}
