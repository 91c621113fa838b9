/*
 * Shows a fixed image that spins continuously as a loading indicator, turning once every 1.5
 * seconds with no end. The animation starts at construction, pauses when the view leaves the
 * window or stops being shown, and starts again when it is attached or shown.
 */
package com.cynoria.modules.home.business.video.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.cynoria.modules.R

class VideoLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val animator = ValueAnimator().apply {
        setFloatValues(0f, 1f)
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        addUpdateListener {
            // animatedFraction runs from 0 to 1 each cycle, so 0.25 gives 90 degrees; RESTART
            // jumps back to 0, which looks the same as 360.
            rotation = (it.animatedFraction * 360)
        }
    }

    init {
        setImageResource(R.mipmap.common_video_retry)
        animator.start()
    }

    private fun toggleAnimation(start:Boolean){
        if(start){
            animator.start()
        }else{
            animator.pause()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        toggleAnimation(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        toggleAnimation(false)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also checks ancestors, so hiding a parent stops the spin as well.
        toggleAnimation(isShown)
    }
}
