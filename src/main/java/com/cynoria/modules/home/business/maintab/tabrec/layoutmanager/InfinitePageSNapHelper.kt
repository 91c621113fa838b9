/*
 * Changes PagerSnapHelper's fling target so that a position at or past itemCount snaps to position
 * 0. Any other target, RecyclerView.NO_POSITION included, is returned unchanged, and the chosen
 * position is logged.
 */
package com.cynoria.modules.home.business.maintab.tabrec.layoutmanager

import android.util.Log
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class InfinitePageSNapHelper : PagerSnapHelper() {
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        val targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        // The !! throws if no layout manager is passed.
        val itemCount = layoutManager!!.itemCount
        // For example, with 5 items a target of 5 becomes 0, while a target of 3 is kept.
        var finalPos = if (targetPos >= itemCount) { // 超过最后一个 position 时回到第一个
            0
        } else { // 直接返回当前 position
            targetPos
        }
        Log.i("TAG", "------------position：$finalPos")
        return finalPos
    }
}
