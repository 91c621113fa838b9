/*
 * Draws a pill-shaped row of text tabs with a highlight that slides to whichever tab is tapped.
 * setTabs builds the tab TextViews and selects the first one. A tap calls moveIndicator, which
 * recolors the tabs and starts a ValueAnimator; its SwitchAnimatorListener writes indicatorLeft
 * and indicatorRight back into the view. onDraw paints the rounded background, then dispatchDraw
 * paints the indicator, from those fields while animating or from the selected tab's bounds
 * otherwise, before the children draw their text on top. The selected index reaches mCallback only
 * after a tap's animation ends.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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

class MatchItemSwitchView : LinearLayout {

    /**
     * Receives the index of a tab chosen by tap; setCurrentIndex never notifies it.
     */
    var mCallback: MatchItemSwitchListener? = null
    /**
     * Null until setTabs runs, and while null moveIndicator does nothing.
     */
    private var selectedTab: TextView? = null
    /**
     * Indicator edges in this view's coordinates, written by SwitchAnimatorListener and read by
     * dispatchDraw only while the animator runs.
     */
    private var indicatorLeft = 0f
    private var indicatorRight = 0f
    private val animDuration = 180L
    /**
     * Kept after it finishes; dispatchDraw checks isRunning to choose between the animated edges
     * and the selected tab's bounds.
     */
    private var indicatorAnimator: ValueAnimator? = null

    private val tabViews = mutableListOf<TextView>()

    /**
     * A radius larger than the view height rounds both ends fully, for the background and the
     * indicator alike.
     */
    private val cornerRadius = DpiUtil.dp2px(100.0f).toFloat()

    private val backgroundColor = ContextCompat.getColor(context, R.color.c_FAFAFA)
    private val indicatorColor = Color.parseColor("#EAF2FE")
    private val indicatorRect = RectF()

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // LinearLayout skips onDraw by default; without this the background would not be painted.
        setWillNotDraw(false)
    }

    /**
     * Gives the given tab the selected color and every other tab in tabViews the unselected one.
     */
    private fun updateTabColors(selected: TextView) {

        if (tabViews.isNotEmpty()) {
            tabViews.forEach {
                if (it == selected) {
                    it.setTextColor(Color.parseColor("#2F86F6"))
                } else {
                    it.setTextColor(Color.parseColor("#666666"))

                }
            }

        }

    }

    private fun createTabView(
        context: Context,
        text: String?,
    ): TextView {
        // 15dp horizontal and 5dp vertical padding; the indicator spans the tab's whole measured
        // width, so this padding sets how far it reaches past the text.
        val DPI_dp5 = DpiUtil.dp2px(15.0f)
        val vertical = DpiUtil.dp2px(5.0f)
        val DPI_dp5Botton = DpiUtil.dp2px(5.0f)

        return TextView(context).apply {
            setText(text)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
            setPadding(DPI_dp5, vertical, DPI_dp5, DPI_dp5Botton)
            FontUtil.normal(this)
            maxLines = 1
            gravity = Gravity.CENTER
            includeFontPadding = false
        }
    }

    private fun moveIndicator(to: TextView, animate: Boolean, callback: Boolean) {
        // Re-tapping the current tab, or any call before setTabs, changes nothing.
        if (selectedTab == null || to == selectedTab) return
        // Ending a running animation jumps it to its last frame and fires its onAnimationEnd, so a
        // pending tap callback for the previous target arrives before the new move starts.
        indicatorAnimator?.takeIf { it.isRunning }?.run {
            end()
            indicatorAnimator = null
        }
        val from = selectedTab
        // Selection and colors change at once; only the indicator position is animated.
        selectedTab = to
        updateTabColors(to)
        // Without animation no new animator is made, so dispatchDraw draws straight at the new tab
        // on the next redraw.
        if (animate) {

            // Moving from a tab at x=0 with width 60 to one at x=80 with width 100 animates left
            // 0→80 and right 60→180.
            val startLeft = from!!.x
            val endLeft = to.x
            val startRight = startLeft + from.measuredWidth
            val endRight = endLeft + to.measuredWidth
            indicatorAnimator = ValueAnimator().apply {
                duration = animDuration
                setFloatValues(0f, 1f)
                val listener = SwitchAnimatorListener(
                    fromLeft = startLeft,
                    toLeft = endLeft,
                    viewRef = this@MatchItemSwitchView,
                    startLeft = startLeft,
                    endLeft = endLeft,
                    startRight = startRight,
                    endRight = endRight,
                    callback = callback,
                    targetTab = to
                )
                addUpdateListener(listener)
                addListener(listener)
                start()
            }
        }
    }

    /**
     * Runs after onDraw, so the indicator lies above the background and beneath the tab text drawn
     * by super.dispatchDraw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        paint.color = indicatorColor
        indicatorAnimator?.run {
            if (isRunning) {
                indicatorRect.set(indicatorLeft, 0f, indicatorRight, measuredHeight.toFloat())
                canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, paint)

            } else {
                selectedTab?.let {
                    indicatorRect.set(
                        it.x,
                        0f,
                        (it.x + it.measuredWidth),
                        measuredHeight.toFloat(),
                    )
                    canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, paint)

                }
            }
        } ?: run {
            selectedTab?.let {
                indicatorRect.set(
                    it.x,
                    0f,
                    (it.x + it.measuredWidth),
                    measuredHeight.toFloat(),
                )
                canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, paint)

            }
        }
        super.dispatchDraw(canvas)
    }

    /**
     * An empty call keeps the existing tabs; otherwise old tabs are dropped and the first new one
     * is selected without animation or callback.
     */
    fun setTabs(vararg tabTitles: String) {
        if (tabTitles.isEmpty()) return
        tabViews.clear()
        removeAllViews()
        for (tabTitle in tabTitles) {
            createTabView(
                context,
                null
            ).also { tabView ->
                val params = createLayoutParams()
                tabView.setIntervalClickListener {
                    // Taps animate and report through mCallback once the slide ends.
                    moveIndicator(tabView, true, callback = true)
                }
                tabView.text = tabTitle
                addView(tabView, params)
                tabViews.add(tabView)
            }
        }
        updateTabColors(tabViews[0])
        selectedTab = tabViews[0]
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = backgroundColor
        indicatorRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, paint)
    }

    /**
     * Throws if index is outside tabViews; invalidate makes dispatchDraw redraw at the new tab.
     */
    fun setCurrentIndex(index: Int) {
        moveIndicator((tabViews[index]), false, false)
        invalidate()
    }

    private fun createLayoutParams() =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    private class SwitchAnimatorListener(
        private val fromLeft: Float,
        private val toLeft: Float,
        private val viewRef: MatchItemSwitchView,
        private val startLeft: Float,
        private val endLeft: Float,
        private val startRight: Float,
        private val endRight: Float,
        private val callback: Boolean,
        private val targetTab: TextView
    ) : SimpleAnimatorLisenter() {

        override fun onAnimationEnd(animation: Animator?) {
            if (callback) {
                // Reports the position of targetTab in tabViews as it stands when the animation
                // ends.
                for (i in 0 until (viewRef.tabViews.count())) {
                    if (viewRef.tabViews[i] == targetTab) {
                        viewRef.mCallback?.onTabSelected(i)
                    }
                }
            }
        }


        // Both edges move linearly; at fraction 0.5 for left 0→80 and right 60→180 the indicator
        // spans 40 to 120.
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            val fraction = animation?.animatedFraction ?: return
            if (fromLeft < toLeft) {
                viewRef.indicatorLeft = startLeft + (endLeft - startLeft) * fraction
                viewRef.indicatorRight = startRight + (endRight - startRight) * fraction
            } else {
                viewRef.indicatorLeft = startLeft + (endLeft - startLeft) * fraction
                viewRef.indicatorRight = startRight + (endRight - startRight) * fraction
            }
            viewRef.invalidate()
        }
    }

    /**
     * -1 when there are no tabs; otherwise the selected tab's position, which is also -1 if
     * selectedTab is not in tabViews.
     */
    val tabIndex: Int
        get() {
            return if (tabViews.indices.count() - 1 >= 0) {
                tabViews.indexOf(selectedTab)
            } else {
                -1
            }
        }
}
