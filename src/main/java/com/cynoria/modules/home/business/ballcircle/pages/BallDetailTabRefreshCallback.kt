/*
 * Lets a host hear when load-more starts and finishes, and switch refreshing on or off.
 */
package com.cynoria.modules.home.business.ballcircle.pages

interface BallDetailTabRefreshCallback {
    fun onRefreshRequested()
    fun onRefreshFinished()
    fun setRefreshEnabled(enabled: Boolean)
}
