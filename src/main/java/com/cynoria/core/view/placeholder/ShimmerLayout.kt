/*
 * Pulses its own alpha from 1 down to 0.4 and back, 800 ms each way, until stopped. A non-null
 * mAnimator marks it as running, so a second start does nothing; stop puts alpha back to 1 so the
 * content isn't left faint.
 */
package com.cynoria.core.view.placeholder

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A loading placeholder: while the shimmer runs, its content pulses between full and faint.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mAnimator: ValueAnimator? = null

    fun startShimmerAnimation() {
        if (mAnimator != null) return
        mAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopShimmerAnimation() {
        mAnimator?.cancel()
        mAnimator = null
        alpha = 1f
    }

    /**
     * Stops the endless animator so it doesn't keep running after the view leaves its window.
     */
    override fun onDetachedFromWindow() {
        stopShimmerAnimation()
        super.onDetachedFromWindow()
    }
}
