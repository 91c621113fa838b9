/*
 * Lays out every item at once in a single row, left to right from the left padding, each shifted
 * left by the shared scroll offset. scrollHorizontallyBy then moves the attached views, keeps
 * offset between 0 and contentWidth minus the view width, and returns only the distance actually
 * moved. Because offset survives a relayout, the scroll position is kept.
 */
package com.cynoria.modules.home.business.maintab.tabrec.layoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the hot-match cards side by side in one row that scrolls horizontally.
 */
class CardLayoutManager : RecyclerView.LayoutManager() {

    private var offset = 0
    private var contentWidth = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            offset = 0
            contentWidth = 0
            return
        }
        var left = paddingLeft
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            layoutDecorated(view, left - offset, paddingTop, left - offset + w, paddingTop + h)
            left += w
        }
        contentWidth = left + paddingRight
        // This clamps the offset when the content shrinks. With 500 px of content in a 400 px view
        // the offset can be at most 100, so an offset of 150 drops to 100 and the children shift
        // right by 50.
        val clamped = offset.coerceAtMost((contentWidth - width).coerceAtLeast(0))
        offsetChildrenHorizontal(offset - clamped)
        offset = clamped
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val max = (contentWidth - width).coerceAtLeast(0)
        val target = (offset + dx).coerceIn(0, max)
        val consumed = target - offset
        offset = target
        offsetChildrenHorizontal(-consumed)
        return consumed
    }
}
