/*
 * Smooth scroller that lines the target's start edge up with the list's start edge, both
 * vertically and horizontally.
 */
package com.cynoria.core.view.rv

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class LinearTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
