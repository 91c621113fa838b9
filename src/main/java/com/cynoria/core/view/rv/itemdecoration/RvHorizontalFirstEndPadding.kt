/*
 * Gives adapter position 0 a left offset and the last position a right offset; other items get
 * nothing from it.
 */
package com.cynoria.core.view.rv.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For horizontal lists: [padding] pixels before the first item and after the last one.
 */
class RvHorizontalFirstEndPadding(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed has no adapter position and gets no extra offset.
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position == 0) {
            outRect.left = padding
        }
        // This is not an else-if, so a one-item list gets both paddings.
        if (position == last) {
            outRect.right = padding
        }
    }
}
