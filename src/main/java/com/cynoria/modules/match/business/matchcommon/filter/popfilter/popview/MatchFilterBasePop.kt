/*
 * Provides a base popup whose content wrapper keeps its height between two fractions of the screen
 * height, which each subclass supplies through getMaxHeightRatio and getMinHeightRatio. The inner
 * HeightWrapperView first measures its children normally. If the result falls outside the bounds,
 * it measures them again with an exact height spec built from the parent's mode.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview

import android.widget.FrameLayout
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.min

abstract class MatchFilterBasePop : PopupWindow() {

    /**
     * Screen height in pixels, read once when the pop is created and not updated here; both bounds
     * are fractions of it.
     */
    private var baseHeight = ScreenUtils.getScreenHeight()

    /**
     * 最大高度比例
     */
    protected abstract fun getMaxHeightRatio(): Float

    /**
     * 最小高度比例
     */
    protected abstract fun getMinHeightRatio(): Float

    /**
     * An inner class, so onMeasure can read the enclosing pop's baseHeight and ratio methods,
     * which are asked again on every measure pass.
     */
    inner class HeightWrapperView protected constructor() : FrameLayout(null) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // 计算最大、最小高度
            val maxHeight = (baseHeight * getMaxHeightRatio()).toInt()
            // Example: a 2000 px screen with ratios 0.6 and 0.2 gives maxHeight 1200 and minHeight
            // 400, and toInt truncates any fraction.
            val minHeight = (baseHeight * getMinHeightRatio()).toInt()
            val specMode = MeasureSpec.getMode(heightMeasureSpec)
            val specAvailableSize = MeasureSpec.getSize(heightMeasureSpec)
            // 系统默认处理
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // This is the natural height from the first pass; the minimum check comes first, so it
            // wins if the two ratios cross.
            val currentMeasuredHeight = measuredHeight
            when {
                currentMeasuredHeight < minHeight -> {
                    // 内容高度低于 minHeight，重新调整高度为 minHeight
                    val newHeightSpec = when (specMode) {
                        MeasureSpec.EXACTLY ->  //精确值模式，保持父布局给定的精确值
                            MeasureSpec.makeMeasureSpec(specAvailableSize, MeasureSpec.EXACTLY)
                        // Example: AT_MOST 300 with minHeight 400 yields EXACTLY 300, so the view
                        // never grows past the space the parent offers.
                        MeasureSpec.AT_MOST ->  //最大值模式，,当前父布局剩余空间小于自己的高度，则设置其大小为剩余大小，否则设置自己的高度
                            MeasureSpec.makeMeasureSpec(
                                min(specAvailableSize, minHeight),
                                MeasureSpec.EXACTLY
                            )
                        //未指定模式，自己想干嘛就干嘛
                        MeasureSpec.UNSPECIFIED ->
                            MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY)
                        else -> {
                            //根据上面逻辑 ，不存在其他mode，保持原始值
                            heightMeasureSpec
                        }
                    }
                    // 重新调整内容布局
                    super.onMeasure(widthMeasureSpec, newHeightSpec)
                }
                currentMeasuredHeight > maxHeight -> {
                    // 内容高度超过 maxHeight，重新调整高度为 maxHeight
                    val newHeightSpec = when (specMode) {
                        MeasureSpec.EXACTLY -> {  //精确值模式，保持父布局给定的精确值
                            MeasureSpec.makeMeasureSpec(specAvailableSize, MeasureSpec.EXACTLY)
                        }
                        // Example: AT_MOST 1800 with content measuring 1500 and maxHeight 1200
                        // yields EXACTLY 1200, capping the popup.
                        MeasureSpec.AT_MOST -> { //最大值模式，,当前父布局剩余空间小于自己的高度，则设置其大小为剩余大小，否则设置自己的高度
                            MeasureSpec.makeMeasureSpec(
                                min(specAvailableSize, maxHeight),
                                MeasureSpec.EXACTLY
                            )
                        }
                        // 未指定模式，自己想干嘛就干嘛
                        MeasureSpec.UNSPECIFIED -> {
                            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
                        }
                        else -> {
                            //根据上面逻辑 ，不存在其他mode，保持原始值
                            heightMeasureSpec
                        }
                    }
                    // 重新调整内容布局
                    super.onMeasure(widthMeasureSpec, newHeightSpec)
                }
                else -> {
                    //内容高度在 minHeight 和 maxHeight之间不做调整 还是用原始值
                }
            }
        }
    }
}
