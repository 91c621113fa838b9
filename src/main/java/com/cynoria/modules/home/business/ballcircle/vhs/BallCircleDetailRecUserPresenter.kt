/*
 * Presenter for a horizontal user strip. It holds the strip's model plus child presenters in
 * items, which the view holder gives to its inner adapter on bind.
 */
package com.cynoria.modules.home.business.ballcircle.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.ballcircle.model.BallCircleDetailRecUserModel

@RenderedViewHolder(BallCircleDetailRecUserVh::class)
class BallCircleDetailRecUserPresenter(model: BallCircleDetailRecUserModel) : BaseSelfRefreshPresenter<BallCircleDetailRecUserModel>(model) {
    var items: List<BallCircleDetailRecUserItemPresenter>? = null
}
