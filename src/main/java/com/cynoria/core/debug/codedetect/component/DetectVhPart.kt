/*
 * Wraps a RecyclerView ViewHolder as a detectable part: its item view is searched for nested
 * RecyclerViews, its class name is the label, and its on-screen bounds come from the item view.
 */
package com.cynoria.core.debug.codedetect.component

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class DetectVhPart: DetectComponent<RecyclerView.ViewHolder>() {

    override fun detect(): DetectResultModel? {
        // Yields null when there is no holder or the item view is not a ViewGroup; only a
        // ViewGroup item view is passed on for searching.
        val view = mRefer?.itemView as? ViewGroup ?: return null
        return ComponentDetectUtil.detectRvs(listOf(view))
    }

    override fun getPartName(): String?{
        return mRefer?.javaClass?.name
    }

    override fun getShowRect(): Rect? {
        val view = mRefer?.itemView ?: return null
        val position = IntArray(2)
        view.getLocationOnScreen(position)
        // Screen position plus measured size, e.g. an item at (0, 300) measuring 1080x200 gives
        // Rect(0, 300, 1080, 500).
        return Rect().apply {
            set(position[0], position[1], position[0] + view.measuredWidth, position[1] + view.measuredHeight)
        }
    }


}
