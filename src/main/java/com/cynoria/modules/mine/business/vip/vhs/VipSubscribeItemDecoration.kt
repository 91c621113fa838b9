package com.cynoria.modules.mine.business.vip.vhs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil

/** Spacing of the two-column plan grid: a gap between the columns and below every row. */
class VipSubscribeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = DpiUtil.dp2px(10f)
        val position = parent.getChildAdapterPosition(view)
        if (position % 2 == 0) outRect.right = gap / 2 else outRect.left = gap / 2
        outRect.bottom = gap
    }
}
