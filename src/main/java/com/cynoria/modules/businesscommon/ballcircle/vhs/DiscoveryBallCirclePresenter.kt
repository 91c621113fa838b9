/*
 * Presenter wrapping one discovery ball circle model for DiscoveryPageBallCircleItemVh, carrying
 * an optional click listener.
 */
package com.cynoria.modules.businesscommon.ballcircle.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryPageBallCircleModel

@RenderedViewHolder(DiscoveryPageBallCircleItemVh::class)
class DiscoveryBallCirclePresenter(model: DiscoveryPageBallCircleModel) :
  BaseSelfRefreshPresenter<DiscoveryPageBallCircleModel>(model) {


  /**
   * Called by the view holder after it opens the circle detail.
   */
  var listener: BallCircleItemListener? = null
}
