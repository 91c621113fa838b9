/*
 * Receives a star item presenter together with its new follow state.
 */
package com.cynoria.modules.discovery.business.vhs

interface DiscoveryStarItemCallback {
    fun notifyFollowChanged(presenter: DiscoveryStarItemPresenter, followState: Int)
}
