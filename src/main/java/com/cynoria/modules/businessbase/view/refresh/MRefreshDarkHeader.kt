/*
 * Draws a pull-down refresh header for the SmartRefresh layout. The layout reports drag progress
 * through onMoving, which turns the icon in step with the pull. It reports state changes through
 * onStateChanged, which swaps the label and starts an endless spin on Refreshing. onFinish shows
 * the done or fail label, cancels the spin and returns the delay the layout waits before it hides
 * the header. The spinning animator is the only shared state: detach pauses it and attach resumes
 * it.
 */
package com.cynoria.modules.businessbase.view.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cynoria.core.view.simplecallback.SimpleAnimatorLisenter
import com.cynoria.modules.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * JvmOverloads generates the constructors that XML inflation and code use; all three arguments go
 * straight to FrameLayout.
 */
class MRefreshDarkHeader@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {
    /**
     * Milliseconds returned from onFinish as the finish delay, so the done or fail text stays visible for
     * half a second.
     */
    private val finishDelay = 500

    /**
     * Spins the icon one full turn every 500 ms, starting from whatever angle onMoving left it at,
     * so the spin carries on without a jump. The base angle b is read once, when the animator is
     * built; with b = 30 and an eased fraction of 0.25 the icon sits at 120 degrees. The
     * interpolator applies to each repeat, so every turn eases in and out.
     */
    private fun startRotation() {
        rotateAnimator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            duration = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            val b = findViewById<ImageView>(R.id.refreshLightIcon).rotation
            addUpdateListener(object: SimpleAnimatorLisenter() {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    super.onAnimationUpdate(animation)
                    // A null animation leaves the icon at its base angle.
                    val f = if (animation ==null) 0f else animation.animatedFraction
                    findViewById<ImageView>(R.id.refreshLightIcon).rotation = (b + f * 360)
                }
            })
            interpolator = AccelerateDecelerateInterpolator()
        }
        rotateAnimator?.start()
    }

    /**
     * Detach only cancels this animator and keeps the reference, so attach can restart it; only
     * stopRotation clears it.
     */
    private var rotateAnimator: ValueAnimator? = null

    /**
     * Clearing the reference stops onAttachedToWindow from reviving a spin that onFinish has
     * already ended.
     */
    private fun stopRotation() {
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A spin paused by detaching resumes when the header is attached again.
        rotateAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops update callbacks from turning the icon of a header that is no longer on
        // screen.
        rotateAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private val self = this

    private var pullText = "下拉推荐"
    private var releaseText = "松开推荐"
    private var refreshingText = "正在推荐"
    private var doneText = "刷新完成"
    private var failText = "刷新失败"

    override fun getView(): MRefreshDarkHeader = this

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        when (newState) {
            RefreshState.PullDownToRefresh ->{
                findViewById<TextView>(R.id.refreshLightTv).text = pullText
            }
            RefreshState.ReleaseToRefresh ->{
                findViewById<TextView>(R.id.refreshLightTv).text = releaseText
            }
            RefreshState.Refreshing -> {
                findViewById<TextView>(R.id.refreshLightTv).text = refreshingText
                // A new animator is created on every Refreshing entry without cancelling an
                // earlier one, so onFinish must run between refreshes.
                startRotation()
            }
            else -> {

            }
        }
    }

    /**
     * Translate makes the layout move the header together with the content instead of holding it
     * in place.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {}

    /**
     * A full pull turns the icon two full turns. While the user drags, percent 0.5 gives 360
     * degrees. When the layout moves the header back on its own (isDragging false), the sign
     * flips, so 0.5 gives -360 and the icon unwinds the other way.
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, extendHeight: Int) {
        val r = if (isDragging) 720*percent else -720*percent
        findViewById<ImageView>(R.id.refreshLightIcon).rotation = r
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The label is set before the spin stops, so the final text is already showing while the
        // icon comes to rest.
        findViewById<TextView>(R.id.refreshLightTv).text = if(success) doneText else failText
        stopRotation()
        return finishDelay
    }

    /**
     * The child views are added only here, and this runs only when the header is inflated from
     * XML; every findViewById lookup in this class depends on it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(R.layout.common_refresh_dark_header, this, true)
    }

    /**
     * Returns the same instance as getView, because self is just this.
     */
    fun getContainerView(): MRefreshDarkHeader {
        return self
    }

}
