/*
 * Sets horizontal insets for list items and can paint a strip along their right edges.
 * getItemOffsets chooses left and right insets from each view's adapter position compared with the
 * number of attached children. onDraw fills a dividerWidth-wide strip over the right edge of every
 * attached child except the last, using paint.
 */
package com.cynoria.modules.home.business.maintab.tabv.tools

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.device.DpiUtil

class VHomeMatchRecDecoration : RecyclerView.ItemDecoration() {
    private var paint: Paint? = null
    private var dividerWidth = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childCount = parent.childCount
        // NO_POSITION (-1) is neither 0 nor childCount - 1 when children exist, so such a view
        // gets the 10dp left inset.
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (childCount > 0) {
            var i = 0
            do {
                i++
                if (childAdapterPosition == 0) {
                    outRect.left = DpiUtil.dp2px(16f)
                } else if (childAdapterPosition == childCount - 1) {
                    outRect.left = DpiUtil.dp2px(10f)
                    outRect.right = DpiUtil.dp2px(6f)
                } else {
                    outRect.left = DpiUtil.dp2px(10f)
                }
            } while (i < childCount)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // Nothing is drawn while paint is null.
        paint?.run {
            val childCount = parent.childCount
            if (childCount > 0) {
                var i = 0
                do {
                    val j = i + 1
                    val childAt = parent.getChildAt(i)
                    // With 3 children, strips are drawn for children 0 and 1. Each spans the
                    // child's full height and ends at its right edge.
                    if (i != childCount - 1) {
                        canvas.drawRect(
                            (childAt.right - dividerWidth).toFloat(),
                            childAt.top.toFloat(),
                            childAt.right.toFloat(),
                            childAt.bottom.toFloat(),
                            this
                        )
                    }
                    i = j
                } while (j < childCount)
            }
        }
    }


}
