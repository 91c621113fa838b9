/*
 * Spaces items in a GridLayoutManager grid. Each item's column comes from its adapter position
 * modulo the span count, and the column picks which outer padding or half gap goes on each side.
 * Every item gets gapVertical below it, and the first row can get a top margin.
 */
package com.cynoria.core.view.rv.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RvGridDecoration(
    val paddingLeft: Int,
    val paddingRight: Int,
    val gapHorizontal: Int,
    val gapVertical: Int,
    val paddingTop: Int? = 0
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val pos = layoutManager.getPosition(view)
        // With spanCount 3, position 4 gives 1, a middle column. With spanCount 1 every result is
        // 0, so the first branch wins and paddingRight is never used.
        when (pos % spanCount) {
            0 -> {
                outRect.left = paddingLeft
                outRect.right = gapHorizontal / 2
                outRect.bottom = gapVertical
            }
            spanCount - 1 -> {
                outRect.left = gapHorizontal / 2
                outRect.right = paddingRight
                outRect.bottom = gapVertical
            }
            else -> {
                outRect.left = gapHorizontal / 2
                outRect.right = gapHorizontal / 2
                outRect.bottom = gapVertical
            }
        }
        paddingTop?.let {
            if (pos < spanCount && it > 0) {
                outRect.top = it
            }
        }
    }
}
