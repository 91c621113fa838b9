/*
 * Sets only the top gap of each cell in a grid list. First-row cells use paddingTop when it is
 * positive. All other cells, and first-row cells without positive padding, use itemSpace, falling
 * back to 16dp.
 */
package com.cynoria.modules.home.business.maintab.tabv.tools

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.device.DpiUtil

class VHomeProfessorRecDecoration(
    private val paddingTop: Int? = null,
    private val itemSpace: Int? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any layout manager that is not a GridLayoutManager leaves all offsets at zero, because
        // the first row is found through spanCount.
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val cols = manager.spanCount
        val position = manager.getPosition(view)
        val total = manager.itemCount
        val middle = DpiUtil.dp2px(10f)
        val deftop = DpiUtil.dp2px(16f)
        when {
            // With 3 columns, positions 0 to 2 form the first row. A paddingTop of 0 or null falls
            // back to the shared spacing.
            position < cols -> if (paddingTop != null && paddingTop > 0) {
                outRect.top = paddingTop
            } else {
                outRect.top = itemSpace ?: deftop
            }
            else -> {
                outRect.top = itemSpace ?: deftop
            }
        }
    }
}
