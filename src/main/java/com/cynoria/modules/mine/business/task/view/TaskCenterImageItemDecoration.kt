/*
 * Adds leftPadding before the first item and rightPadding after the last one. Middle items get no
 * offset.
 */
package com.cynoria.modules.mine.business.task.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TaskCenterImageItemDecoration(private val leftPadding: Int = 0, private val rightPadding: Int = 0)
    : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val dataSize = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        if (dataSize > 0) {
            // Every pass sets the same value. With a single item only the left padding applies,
            // because position 0 is checked first. A position of -1 matches neither branch.
            repeat(dataSize) {
                if (position == 0) {
                    outRect.left = leftPadding
                } else if (position == dataSize - 1) {
                    outRect.right = rightPadding
                }
            }
        }
    }
}
