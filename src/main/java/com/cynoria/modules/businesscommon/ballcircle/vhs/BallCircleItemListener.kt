/*
 * Callback for taps on a discovery ball circle item, with its position.
 */
package com.cynoria.modules.businesscommon.ballcircle.vhs

interface BallCircleItemListener {
  fun onBallCircleItemClick(presenter: DiscoveryBallCirclePresenter, position: Int)
}
