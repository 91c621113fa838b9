/*
 * Snaps a paging RecyclerView so the chosen view's start edge lines up with the list's start
 * padding, instead of PagerSnapHelper's centred position. Only calculateDistanceToFinalSnap
 * changes. It asks an OrientationHelper for each axis that can scroll and returns the start
 * offset, and leaves the choice of target view and fling to the base class. Helpers are cached per
 * LayoutManager and rebuilt when a different one is passed.
 */
package com.cynoria.modules.businessbase.view.rv

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager

class StartPageSnapHelper : PagerSnapHelper() {
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    private fun computeOffsetFromStart(
        layoutManager: LayoutManager, targetView: View, helper: OrientationHelper
    ): Int {
        // Example: a view whose decorated start is 120 px, in a list with 16 px start padding,
        // gives 104, so the list scrolls 104 px forward.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun getHorizontalHelper(layoutManager: LayoutManager): OrientationHelper {
        if (horizontalHelper != null) {
            if (horizontalHelper!!.layoutManager != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        } else {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: LayoutManager): OrientationHelper {
        if (verticalHelper != null) {
            if (verticalHelper!!.layoutManager != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
        } else {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: LayoutManager, targetView: View
    ): IntArray? {
        // The pair is dx then dy; an axis that cannot scroll gets 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = computeOffsetFromStart(
                layoutManager, targetView, getHorizontalHelper(layoutManager)
            )
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = computeOffsetFromStart(
                layoutManager, targetView, getVerticalHelper(layoutManager)
            )
        } else {
            out[1] = 0
        }
        return out
    }
}
