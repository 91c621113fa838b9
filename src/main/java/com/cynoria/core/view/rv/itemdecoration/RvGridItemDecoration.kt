/*
 * Spreads a horizontal gap across the columns of a GridLayoutManager so every item gives up the
 * same width, and adds a vertical gap below every row except the last.
 */
package com.cynoria.core.view.rv.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil

class RvGridItemDecoration(val hDividerWidth: Int = DpiUtil.dp2px(6f), val vDividerWidth: Int = hDividerWidth) :
    RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        //当前view的position为
        val currentPosition = layoutManager.getPosition(view)
        //item总数
        val itemCount = layoutManager.itemCount
        //分成spanCount组，每组有spanCount个，总间隙是spanCount-1个
        val averageDividerWidth = hDividerWidth * (spanCount - 1) / spanCount
        val column = currentPosition % spanCount
        when (column) {
            //第一列
            0 -> {
                outRect.right = averageDividerWidth
            }
            //最后一列
            spanCount - 1 -> {
                outRect.left = averageDividerWidth
            }
            //其余列
            else -> {
                outRect.right = hDividerWidth - (column + 1) * hDividerWidth / spanCount
                outRect.left = column * hDividerWidth / spanCount
            }
        }
        //最后一行的position
        val lastLinePosition = itemCount - itemCount % spanCount + (if (itemCount % spanCount == 0) 0 else spanCount)
        //不是最后一行就设置间隙
        if (currentPosition < lastLinePosition - spanCount) {
            outRect.bottom = vDividerWidth
        }
    }
}
