/*
 * Smooth scroller whose horizontal scrolls stop with the target item's start edge aligned to the
 * list's start.
 */
package com.cynoria.modules.find.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class HorizontalLinearSmoothScroller(context: Context?) :
        LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference() = SNAP_TO_START
}
