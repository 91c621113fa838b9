/*
 * Wraps one CommonUserModel as a list-item presenter, and its annotation names
 * BallCircleDetailRecUserItemVh as the view holder that renders it.
 */
package com.cynoria.modules.home.business.ballcircle.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.model.CommonUserModel

@RenderedViewHolder(BallCircleDetailRecUserItemVh::class)
class BallCircleDetailRecUserItemPresenter(model: CommonUserModel) : BaseSelfRefreshPresenter<CommonUserModel>(model) {
}
