/*
 * Paints a bar lineWidth wide in mColor along the right edge inside each attached child except the
 * last one, inset by paddingVertical at the top and bottom; no offsets are reserved, so the bar
 * overlaps the child's own area.
 */
package com.cynoria.core.view.rv.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RvGridItemColorDecoration(val lineWidth: Int, val mColor: Int, val paddingVertical: Int? = 0) :
    RecyclerView.ItemDecoration() {

    private var mPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        mPaint?.color = mColor
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // The paint is nullable, so drawing stops silently if it is ever null.
        val mPaint = this.mPaint ?: return
        val childCount = parent.childCount
        var child: View
        var right: Int
        // The guard plus the do-while visits indexes 0 to childCount - 1 once each.
        if (childCount > 0) {
            var index = 0
            do {
                val next = index + 1
                child = parent.getChildAt(index)
                // 最后一个子项不需要画，其余都要画
                if (index != childCount - 1) {
                    c.drawRect(
                        (child.right - lineWidth).toFloat(),
                        (child.top + (paddingVertical ?: 0)).toFloat(),
                        child.right.toFloat(),
                        (child.bottom - (paddingVertical ?: 0)).toFloat(),
                        mPaint
                    )
                }
                index = next
            } while (next < childCount)
        }
    }
}
