/*
 * Reserves a gapWidth separator around list items in getItemOffsets, and in onDraw fills it for
 * vertical lists only, inset by paddingLeft and paddingRight from the canvas edges. Vertical lists
 * get a gap under every item but the last, needLast adds one under the last, and needFirst adds
 * one above the top. When the adapter is a BaseDataAdapter, customHandler can claim an item and
 * suppress the default handling.
 */
package com.cynoria.core.view.rv.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.R
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseDataAdapter

/**
 * @param gapWidth 分隔间隙宽度
 * @param isHorizontal 是否为横排
 * @param colorInt 分隔间隙颜色
 * @param paddingLeft 分隔间隙左边距
 * @param paddingRight 分隔间隙右边距
 * @param needLast 是否需要最后一个分隔
 * @param customHandler 自定义分隔处理类
 * @param needFirst 是否需要第一个分隔
 */
class RvMiddleItemGap(
    val gapWidth: Int,
    val isHorizontal: Boolean,
    var colorInt: Int? = null,
    var paddingLeft: Int = 0,
    var paddingRight: Int = 0,
    var needLast: Boolean = false,
    var customHandler: RvMiddleItemGapHandler? = null,
    var needFirst: Boolean? = false,
) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Preset with a 1dp gap, 16dp padding on both sides and a fixed color resource, leaving
         * needLast, needFirst and customHandler at their defaults.
         */
        fun genDefault(context: Context, horizontal: Boolean = false): RvMiddleItemGap {
            val padding16dp = DpiUtil.dp2px(16f)
            val gap1dp = DpiUtil.dp2px(1f)
            val colorInt = ContextCompat.getColor(context, R.color.c_F5F5F5)
            return RvMiddleItemGap(gap1dp, horizontal, colorInt, padding16dp, padding16dp)
        }
    }

    private val mPaint: Paint =
        Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            // colorInt is read only here, so assigning it after construction does not recolor the
            // paint; with null the Paint keeps its default color.
            colorInt?.let {
                color = it
            }
        }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        //最后一个item的position
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1
        //当前view的position为
        val currentPosition = parent.getChildAdapterPosition(view)
        if (needFirst == true && currentPosition == 0) {
            outRect.top = gapWidth
        }
        val curItem = (parent.adapter as? BaseDataAdapter<*>)?.getItem(currentPosition)
        // A true return skips all offsets below, though a top gap already set for position 0
        // stays.
        if (curItem != null && customHandler?.customItemOffsets(curItem, currentPosition) == true) {
            return
        }

        // Horizontal lists get a right gap after every item including the last. A position of -1
        // falls outside both ranges and gets nothing.
        if (isHorizontal && currentPosition in 0..itemCount) {
            outRect.right = gapWidth
        } else if (currentPosition in 0 until itemCount) {
            outRect.bottom = gapWidth
        }
        // This also runs in horizontal mode, adding a bottom gap to the last item.
        if (needLast && currentPosition == itemCount) {
            outRect.bottom = gapWidth
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1
        // Horizontal gaps are reserved but never painted.
        if (isHorizontal || itemCount < 0) {
            return
        }
        val left = paddingLeft.toFloat()
        val right = (c.width - paddingRight).toFloat()
        var view: View
        var pos: Int
        var curItem: Any?
        for (i in 0..parent.childCount) {
            view = parent.getChildAt(i) ?: continue
            pos = parent.getChildAdapterPosition(view)
            if (needFirst == true && i == 0) {
                c.drawRect(left, view.top - gapWidth.toFloat(), right, view.top.toFloat(), mPaint)
            }
            curItem = (parent.adapter as? BaseDataAdapter<*>)?.getItem(pos)
            // The default bar is drawn unless the handler returns true; items from adapters that
            // are not a BaseDataAdapter always get the default bar.
            if (curItem == null || customHandler?.customItemDraw(
                    curItem,
                    pos
                ) != true
            ) {
                if (pos in 0 until itemCount) {
                    c.drawRect(
                        left,
                        view.bottom.toFloat(),
                        right,
                        view.bottom.toFloat() + gapWidth,
                        mPaint
                    )
                }
                // Compares the adapter position against the last adapter position.
                if (needLast && pos == itemCount) {
                    c.drawRect(
                        left,
                        view.bottom.toFloat(),
                        right,
                        view.bottom.toFloat() + gapWidth,
                        mPaint
                    )
                }
            }
        }
    }
}
