package com.cynoria.modules.platform.share.view

/**
 * What BottomSharePop reports: a share target picked (its JShare platform name), and its other
 * entries by the pop: report, copy link, my group and the long picture.
 */
interface BottomShareListener {
    fun onShareResult(platform: String)
    fun onPopClosed(pop: BottomSharePop)
    fun onPopCancelled(pop: BottomSharePop)
    fun onPopOpened(pop: BottomSharePop)
    fun onPopConfirmed(pop: BottomSharePop)
}
