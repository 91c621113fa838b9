/*
 * Draws a two-option pill switch: a rounded background, a sliding rounded indicator behind the
 * selected tab, and the tab labels on top. A click on a tab goes to moveIndicator, which records
 * the new selection, reports index 0 or 1 through mCallback and starts a ValueAnimator. On each
 * frame, IndicatorAnimListener writes indicatorLeft and indicatorRight back into the view and
 * invalidates it. dispatchDraw uses those fields only while the animator runs; otherwise it
 * measures the selected tab directly. Tab text is drawn with XOR into an offscreen layer, so
 * glyphs over the indicator cut holes through it and show the background beneath.
 */
package com.cynoria.modules.match.business.maintab.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.style.FontUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.simplecallback.SimpleAnimatorLisenter
import com.cynoria.modules.R

class MatchSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Slide time in milliseconds; the stretch phase and the shrink phase each take half of it.
     */
    private val animDuration: Long = 260L
    /**
     * Holds the latest switch animation. dispatchDraw uses the animated edges only while it is
     * running.
     */
    private var animator: ValueAnimator? = null

    /**
     * drawRoundRect limits the radius to half the rect size, so this large value gives both the
     * background and the indicator fully rounded ends.
     */
    private val cornerRadius: Float = DpiUtil.dp2px(100f).toFloat()
    private val backgroundColor: Int = ContextCompat.getColor(context, R.color.c_FAFAFA)
    private val indicatorColor: Int = ContextCompat.getColor(context, R.color.c_5878B4)

    private val indicatorRect = RectF()
    /**
     * Shared by onDraw and dispatchDraw. Each sets its color before drawing, and dispatchDraw also
     * passes it to saveLayer.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
    }
    private val xferMode = PorterDuffXfermode(PorterDuff.Mode.XOR)
    private val soccerTab = createTab(context, "足球")
    private val basketTab = createTab(context, "篮球")

    /**
     * The tab the indicator rests on. It starts as soccerTab and is updated at the start of a
     * switch, before the slide finishes.
     */
    private var selectedTab: TextView? = null

    /**
     * Receives 0 for soccerTab and 1 for basketTab when the selection changes. A click on the tab
     * that is already selected does not call it.
     */
    var mCallback: ShareTypeListener? = null

    /**
     * setWillNotDraw(false) is required because a ViewGroup skips onDraw by default, which would
     * drop the background pill.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 添加tab
        setWillNotDraw(false)

        addView(
            soccerTab,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        soccerTab.setIntervalClickListener(callback = {
            val v = it as TextView
            moveIndicator(v)
        })
        addView(
            basketTab,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        basketTab.setIntervalClickListener(callback = {
            val v = it as TextView
            moveIndicator(v)
        })
        // Sets the initial selection without an animation or a callback, so mCallback hears
        // nothing until the first switch.
        selectedTab = soccerTab
    }

    /**
     * Animated indicator edges in this view's coordinates, written only by IndicatorAnimListener.
     */
    private var indicatorLeft: Float = 0f
    private var indicatorRight: Float = 0f

    /**
     * Moves the indicator like a stretching pill: in the first half, the leading edge extends to
     * its target; in the second half, the trailing edge catches up. Example, sliding right from
     * 0..100 to 100..180: at fraction 0.25, left is 0 and right is 100 + 80*0.5 = 140; at 0.75,
     * left is 0 + 100*0.5 = 50 and right is 180.
     */
    class IndicatorAnimListener(
        private val fromLeft: Float,
        private val toLeft: Float,
        private val view: MatchSwitchView,
        private val startLeft: Float,
        private val startRight: Float,
        private val endRight: Float,
        private val endLeft: Float
    ) : SimpleAnimatorLisenter() {

        /**
         * Nothing to do here: once the animator stops, dispatchDraw falls back to selectedTab's
         * bounds.
         */
        override fun onAnimationEnd(animation: Animator?) {}

        override fun onAnimationUpdate(animation: ValueAnimator?) {
            // animatedFraction runs from 0 to 1; a null animation skips the frame.
            val percent = animation?.animatedFraction ?: return
            // Direction is decided from the left edges only; equal left edges take the leftward
            // branch.
            if (fromLeft < toLeft) {
                //向右
                if (percent < 0.5f) {

                    // 第一半，固定左边，右边伸出
                    view.indicatorLeft = startLeft
                    var right = startRight
                    right += (endRight - startRight) * percent * 2
                    view.indicatorRight = right
                } else {

                    //后一半，固定右边，左边缩回
                    var left = startLeft
                    left += (endLeft - startLeft) * (percent * 2 - 1)
                    view.indicatorLeft = left
                    view.indicatorRight = endRight
                }
            } else {
                // 向左
                if (percent < 0.5f) {
                    // Mirrors the rightward case: the left edge first extends to endLeft while
                    // right stays at startRight.
                    var left = startLeft
                    left += (endLeft - startLeft) * (percent * 2)
                    view.indicatorLeft = left
                    view.indicatorRight = startRight
                } else {
                    // From the midpoint on, left is pinned at endLeft and the right edge shrinks
                    // toward endRight.
                    view.indicatorLeft = endLeft
                    var right = startRight
                    right += (endRight - startRight) * (percent * 2 - 1)
                    view.indicatorRight = right
                }
            }
            // Triggers dispatchDraw, which reads the edges just written.
            view.invalidate()
        }
    }

    /**
     * Does nothing when the tab is null or already selected. Otherwise it ends any running slide,
     * which jumps that slide to its final frame, then switches the selection, notifies mCallback
     * and animates from the old tab's bounds to the new tab's bounds.
     */
    private fun moveIndicator(tab: TextView?) {
        val currentSelectedTab = selectedTab
        if (currentSelectedTab != null && tab != null && currentSelectedTab != tab) {
            // 结束正在进行的动画
            if (animator != null && animator?.isRunning == true) {
                animator?.end()
            }
            animator = null
            // Because selectedTab changes before the slide starts, a repeat click on the same tab
            // during the slide is ignored.
            selectedTab = tab

            if (tab == soccerTab) {
                mCallback?.onTypeSelected(0)
            } else if (tab == basketTab) {
                mCallback?.onTypeSelected(1)
            }

            // x and measuredWidth are positions inside this layout, the same coordinates
            // dispatchDraw draws in.
            val fromLeft = currentSelectedTab.x
            val toLeft = tab.x

            val fromRight = currentSelectedTab.x + currentSelectedTab.measuredWidth
            val toRight = tab.x + tab.measuredWidth
            val animator = ValueAnimator()
            animator.duration = animDuration
            animator.setFloatValues(0f, 1f)

            val listener =
                IndicatorAnimListener(
                    fromLeft = fromLeft,
                    toLeft = toLeft,
                    startLeft = fromLeft,
                    startRight = fromRight,
                    endRight = toRight,
                    endLeft = toLeft,
                    view = this
                )
            animator.addUpdateListener(listener)
            animator.addListener(listener)
            animator.start()

            // Stored after start, so dispatchDraw sees a running animator and switches to the
            // animated edges.
            this.animator = animator
        }
    }

    /**
     * Padding sets each tab's size, and the resting indicator spans the tab's full measured width.
     */
    private fun createTab(context: Context, data: String?): TextView {
        val tabPaddingHorizontal = DpiUtil.dp2px(15f)
        val tabPaddingVertical = DpiUtil.dp2px(5f)
        val tabPaddingBottom = DpiUtil.dp2px(5f)

        val textView = TextView(context).apply {
            text = data
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setPadding(
                tabPaddingHorizontal,
                tabPaddingVertical,
                tabPaddingHorizontal,
                tabPaddingBottom
            )
            FontUtil.bold(this)
            maxLines = 1
            gravity = Gravity.CENTER
            includeFontPadding = false
        }
        return textView
    }

    /**
     * The order matters. The indicator is drawn into an offscreen layer first, then the children
     * draw into the same layer with XOR, and restoring composites the result over the background
     * drawn by onDraw. Without the layer, XOR would also erase the background pill.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 离屏图层，针对当前自定义的canvas
        val count = canvas.saveLayer(
            0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint, Canvas.ALL_SAVE_FLAG
        )

        // 第一步：绘制选中指示器
        paint.color = indicatorColor
        val anim = animator
        // While a slide runs, the edges come from IndicatorAnimListener; the indicator always
        // spans the full view height.
        if (anim != null && anim.isRunning) {
            indicatorRect.set(indicatorLeft, 0f, indicatorRight, measuredHeight.toFloat())
            canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, paint)
        } else {
            // At rest, the bounds are read from the selected tab on every draw, so the indicator
            // follows layout changes.
            selectedTab?.let { selectedTab ->
                indicatorRect.set(
                    /* left = */ selectedTab.x,
                    /* top = */ 0f,
                    /* right = */ selectedTab.x + selectedTab.measuredWidth,
                    /* bottom = */ measuredHeight.toFloat()
                )
                canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, paint)
            }
        }

        // XOR is set on the tabs' own text paints only for this pass and is cleared right after
        // it.
        soccerTab.paint.xfermode = xferMode
        basketTab.paint.xfermode = xferMode
        // 第二步：绘制子 View (Tab)
        super.dispatchDraw(canvas)

        // 第三步：清理并恢复
        soccerTab.paint.xfermode = null
        basketTab.paint.xfermode = null
        canvas.restoreToCount(count)
    }

    /**
     * Runs before dispatchDraw, so this full-size pill lies beneath the composited layer.
     */
    override fun onDraw(canvas: Canvas) {
        // 首先把背景绘制出来
        super.onDraw(canvas)
        paint.color = backgroundColor
        indicatorRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, paint)
    }
}
