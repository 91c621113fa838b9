/*
 * Shows a loading strip above a page's content during the first load, sliding the content down to
 * reveal the strip while its icon spins. startLoading starts the spin and slides the strip in.
 * stopLoading either schedules hideRunnable 200 ms later, which slides the strip out and then
 * stops the spin, or resets everything at once when no load is running. The slide and the spin
 * each keep a single animator, and applyOffset moves every child so the strip stays just above the
 * content.
 */
package com.cynoria.modules.businessbase.view.refresh

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.cynoria.core.view.simplecallback.SimpleAnimatorLisenter
import com.cynoria.modules.R

class PageFirstLoadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var headerView: View? = null
    /**
     * Measured once in onFinishInflate; until then it is 0, which turns every slide into a no-op.
     */
    private var headerHeight: Int = 0
    private var loading: Boolean = false

    private var slideAnimator: ValueAnimator? = null
    private var rotateAnimator: ValueAnimator? = null

    private var iconView: View? = null
    private var textView: TextView? = null

    // Moves the content down by offset and keeps the header just above it.
    private fun applyOffset(offset: Float) {
        val count = childCount
        for (index in 0 until count) {
            val child = getChildAt(index)
            if (child != headerView) {
                child.translationY = offset
            }
        }
        // With both laid out at the top and headerHeight 120, an offset of 60 puts the content 60
        // px down and the header at -60, so the header's bottom edge meets the content's top edge.
        headerView?.translationY = -headerHeight + offset
    }

    private fun startRotation() {
        // Cancelling first means repeated starts never leave two spins running; without an icon,
        // which is the case before inflation, nothing starts.
        rotateAnimator?.cancel()
        val icon = iconView ?: return
        rotateAnimator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            duration = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(object : SimpleAnimatorLisenter() {
                // The base angle is read once, when the spin starts, so the icon carries on from
                // its current angle.
                private val startRotation = icon.rotation
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    super.onAnimationUpdate(animation)
                    val fraction = animation?.animatedFraction ?: 0f
                    icon.rotation = startRotation + fraction * 360f
                }
            })
            interpolator = AccelerateDecelerateInterpolator()
        }
        rotateAnimator?.start()
    }

    private fun animateSlide(show: Boolean): ValueAnimator {
        slideAnimator?.cancel()
        return createSlideAnimator(show).also {
            it.start()
            slideAnimator = it
        }
    }

    /**
     * Animates a scale from 0 to 1, reversed when hiding, using ValueAnimator's default duration
     * and interpolator. Each frame turns the scale into pixels: scale 0.25 with headerHeight 120
     * gives an offset of 30.
     */
    private fun createSlideAnimator(show: Boolean): ValueAnimator {
        val animator = ValueAnimator()
        if (show) {
            animator.setFloatValues(0f, 1f)
        } else {
            animator.setFloatValues(1f, 0f)
        }
        animator.addUpdateListener {
            val scale = it.animatedValue as Float
            val offset = headerHeight * scale
            applyOffset(offset)
        }
        return animator
    }

    private val hideRunnable = Runnable {
        animateSlide(false).addListener(object : SimpleAnimatorLisenter() {
            // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a cancelled
            // hide from stopping the spin or resetting the offset.
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator?) {
                super.onAnimationCancel(animation)
                cancelled = true
            }
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                if (cancelled) return
                rotateAnimator?.cancel()
                applyOffset(0f)
            }
        })
    }


    /**
     * Stops both animators, moves the strip back out of view and drops any pending hide;
     * stopLoading calls this when no load is running.
     */
    private fun resetAnimators() {
        rotateAnimator?.cancel()
        rotateAnimator = null
        slideAnimator?.cancel()
        slideAnimator = null
        applyOffset(0f)
        removeCallbacks(hideRunnable)
    }

    /**
     * After a start, the hide is scheduled 200 ms later and any earlier pending one is dropped.
     * A stop with no start since the last one resets everything immediately.
     */
    fun stopLoading() {
        if (loading) {
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, 200)
        } else {
            resetAnimators()
        }
        loading = false
    }

    fun startLoading() {
        loading = true
        startRotation()
        animateSlide(true)
    }

    override fun onDetachedFromWindow() {
        // The offset is reset so the content is not left shifted. A hide cancelled here skips its
        // own cleanup, and the spin does not restart on reattach.
        slideAnimator?.cancel()
        rotateAnimator?.cancel()
        applyOffset(0f)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated with attachToRoot false and then added by hand, so it can be measured and kept
        // as headerView. UNSPECIFIED specs give its natural height even before this view has been
        // laid out.
        val header = LayoutInflater.from(context).inflate(R.layout.common_refresh_header, this, false)
        addView(header)
        iconView = header.findViewById(R.id.refreshIcon)
        textView = header.findViewById(R.id.refreshTv)
        textView?.text = "正在加载..."
        measureChild(
            header,
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        headerHeight = header.measuredHeight
        headerView = header
        // Starts hidden, with the content at 0 and the header one full height above it.
        applyOffset(0f)
    }
}
