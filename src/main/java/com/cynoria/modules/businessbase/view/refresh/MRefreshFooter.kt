/*
 * Draws a pull-up load-more footer for the SmartRefresh layout. It works like the dark header but
 * takes its views from the common_refresh_header layout. onMoving turns the icon with the pull,
 * onStateChanged swaps the label and starts an endless spin on Loading, and onFinish shows done or
 * fail, cancels the spin and returns the hold delay. A noMoreData flag, changed only through
 * setNoMoreData, overrides this flow: while it is true, state changes and drags are ignored, the
 * icon is hidden and the no-more label stays in place.
 */
package com.cynoria.modules.businessbase.view.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynoria.core.view.simplecallback.SimpleAnimatorLisenter
import com.cynoria.modules.R
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class MRefreshFooter@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshFooter {
    /**
     * Milliseconds returned from onFinish so the done or fail text stays visible.
     */
    private val finishDelay = 500

    /**
     * GONE rather than INVISIBLE, so the hidden icon also gives up its space in the layout.
     */
    private fun updateIconVisibility() {
        findViewById<ImageView>(R.id.refreshIcon).visibility = if (noMoreData) View.GONE else View.VISIBLE
    }

    /**
     * The same spin as the dark header: one turn per 500 ms from the angle onMoving left, eased on
     * each repeat; a base of -90 at fraction 0.5 gives 90 degrees.
     */
    private fun startRotation() {
        rotateAnimator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            duration = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            val b = findViewById<ImageView>(R.id.refreshIcon).rotation
            addUpdateListener(object: SimpleAnimatorLisenter() {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    super.onAnimationUpdate(animation)
                    val f = if (animation ==null) 0f else animation.animatedFraction
                    findViewById<ImageView>(R.id.refreshIcon).rotation = (b + f * 360)
                }
            })
            interpolator = AccelerateDecelerateInterpolator()
        }
        rotateAnimator?.start()
    }

    /**
     * Stays set after detach so that attach can restart the spin; only stopRotation clears it.
     */
    private var rotateAnimator: ValueAnimator? = null

    private fun stopRotation() {
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A spin paused by detaching resumes when the footer is attached again.
        rotateAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        rotateAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private val self = this

    private var pullUpText = "上拉加载更多"
    private var releaseText = "松开推荐"
    private var loadingText = "正在推荐"
    private var doneText = "加载完成"
    private var failText = "加载失败"
    private var noMoreText = "没有更多数据了"

    override fun getView(): MRefreshFooter = this

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        // Returning here keeps the no-more label from being overwritten by a state label. It also
        // means icon visibility is refreshed here only while data is still available.
        if(noMoreData) return
        updateIconVisibility()
        when (newState) {
            RefreshState.PullUpToLoad ->{
                findViewById<TextView>(R.id.refreshTv).text = pullUpText
            }
            RefreshState.ReleaseToLoad ->{
                findViewById<TextView>(R.id.refreshTv).text = releaseText
            }
            RefreshState.Loading -> {
                findViewById<TextView>(R.id.refreshTv).text = loadingText
                // startRotation replaces the reference without cancelling, so onFinish must stop the
                // previous spin first.
                startRotation()
            }
            else -> {
            }
        }
    }

    /**
     * Starts false, so the footer behaves normally until the layout reports that the data has run
     * out.
     */
    private var noMoreData = false

    /**
     * Turning the flag on shows the no-more label at once. Turning it off shows the icon again
     * right away, but the label keeps its old text until the next state change rewrites it.
     * Returning true tells the layout that the footer handles this state itself.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        if(noMoreData){
            findViewById<TextView>(R.id.refreshTv).text = noMoreText
        }
        updateIconVisibility()
        return true
    }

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
     * The signs are the reverse of the dark header's: while the user drags, percent 0.5 gives -360
     * degrees, and on the layout's own rebound it gives 360. With no more data the icon is hidden,
     * so the rotation is skipped.
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, extendHeight: Int) {
        if(noMoreData) return
        val r = if (isDragging) -720*percent else 720*percent
        findViewById<ImageView>(R.id.refreshIcon).rotation = r
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // In no-more mode the done or fail label is not applied, but the spin is still stopped so
        // no animator outlives the load.
        if(!noMoreData)findViewById<TextView>(R.id.refreshTv).text = if(success) doneText else failText
        stopRotation()
        return finishDelay
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The views are added only when the footer is inflated from XML, as in the header; every
        // lookup by id relies on this.
        LayoutInflater.from(context).inflate(R.layout.common_refresh_header, this, true)
    }

    fun setCommonRefreshLayoutBg(color:Int){
        // setBackgroundColor takes a packed colour int, not a colour resource id.
        findViewById<ConstraintLayout>(R.id.commonRefreshLayout).setBackgroundColor(color)
    }
    fun getContainerView(): MRefreshFooter {
        return self
    }


}
