/*
 * Lays RecyclerView items out in a single horizontal row that wraps around: scrolling past the
 * last item continues with the first, and scrolling before the first continues with the last.
 * onLayoutChildren places items left to right from position 0 until the row is wider than the
 * view. On each horizontal scroll, children that will leave the view are recycled, wrapped-around
 * children are added at the edge that opens up, and all children are shifted by dx. Every dx is
 * reported as consumed, so scrolling never stops at an end. Children are top-aligned at y 0 and
 * take their measured size.
 */
package com.cynoria.modules.home.business.maintab.tabrec.layoutmanager

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InfiniteLayoutManager : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)

        // With no items nothing is placed; the views scrapped by the line above are left with the
        // recycler.
        if (itemCount == 0) return

        var mStartX = 0
        for (i in 0 until itemCount) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)

            val width = getDecoratedMeasuredWidth(child)
            val height = getDecoratedMeasuredHeight(child)

            layoutDecorated(child, mStartX, 0, mStartX + width, height)
            mStartX += width

            // Stops once the row reaches past the right edge. For example, with width 1000 and
            // items 400 wide, positions 0, 1 and 2 are laid out at 0, 400 and 800, and the loop
            // breaks with mStartX at 1200.
            if (mStartX > this.width) break
        }
    }

    /**
     * Order matters here. Recycling and filling both test child edges shifted by dx before
     * offsetChildrenHorizontal actually moves them. Returning dx unchanged tells RecyclerView that
     * the whole scroll was consumed.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        recycleViews(dx, recycler)
        fillViews(dx, recycler)

        offsetChildrenHorizontal(dx * -1)
        return dx
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    private fun recycleViews(dx: Int, recycler: RecyclerView.Recycler) {
        // The loop bound is itemCount, but the loop ends at the first index that has no attached
        // child.
        val childCount = itemCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: break
                if (dx > 0) {
                    // A child is recycled if its right edge would be left of 0 after the shift.
                    // For example, a right edge of 30 with dx 50 gives -20, so that child is
                    // removed.
                    if (child.right - dx < 0) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                } else {
                    // When dx is not positive, content moves right, and a child whose left edge
                    // would pass the view width is recycled.
                    if (child.left - dx > width) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                }
            }
        }
    }

    private fun fillViews(dx: Int, recycler: RecyclerView.Recycler) {
        if (dx > 0) {
            while (true) {
                val childAt = getChildAt(childCount - 1) ?: break
                // Keeps appending after the last child while its shifted right edge is still
                // within the view. After the last position it wraps to 0; for example, with 5
                // items, the child after position 4 is position 0.
                if (childAt.right - dx <= width) {
                    val lastPos = getPosition(childAt)
                    val view: View = if (lastPos == (itemCount - 1)) {
                        recycler.getViewForPosition(0)
                    } else {
                        recycler.getViewForPosition(lastPos + 1)
                    }
                    addView(view)
                    measureChildWithMargins(view, 0, 0)

                    val width = getDecoratedMeasuredWidth(view)
                    val height = getDecoratedMeasuredHeight(view)

                    // The new child starts at the unshifted right edge of the previous child;
                    // bottom holds its right edge. The offset applied later moves both together.
                    val bottom = childAt.right + width
                    layoutDecorated(view, childAt.right, 0, bottom, height)
                } else {
                    return
                }
            }
        } else {
            while (true) {
                val childAt = getChildAt(0) ?: break
                // For dx of 0 or less, this keeps prepending before the first child while its
                // shifted left edge is at or right of 0. Before position 0 it wraps to itemCount -
                // 1.
                if (childAt.left - dx >= 0) {
                    val firstPos = getPosition(childAt)
                    val view: View = if (firstPos == 0) {
                        recycler.getViewForPosition(itemCount - 1)
                    } else {
                        recycler.getViewForPosition(firstPos - 1)
                    }
                    // Adding at index 0 keeps children ordered left to right, which getChildAt(0)
                    // and getChildAt(childCount - 1) above depend on.
                    addView(view, 0)
                    measureChildWithMargins(view, 0, 0)

                    val width = getDecoratedMeasuredWidth(view)
                    val height = getDecoratedMeasuredHeight(view)
                    layoutDecorated(view, childAt.left - width, 0, childAt.left, height)
                } else {
                    return
                }
            }
        }
    }

    /**
     * Returns null when no child is attached. Otherwise it compares the target only with the first
     * attached child's position, giving -1 when the target is smaller and 1 in every other case.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null
        val firstChild = getChildAt(0)!!
        val firstChildPos = getPosition(firstChild)
        val direction = if (targetPosition < firstChildPos) -1 else 1
        return PointF(direction.toFloat(), 0f)
    }

    /**
     * Auto-measure lets RecyclerView size itself from the laid-out children when a dimension is
     * wrap_content.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
