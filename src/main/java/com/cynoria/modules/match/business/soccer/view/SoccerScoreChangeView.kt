/*
 * Shows a score in a frame holding two TextViews and rolls one value out while the other rolls in
 * vertically when a numeric score changes. The constructor inflates the layout, and
 * onFinishInflate looks up the two views by the ids oldScore and newScore. Every access is
 * null-safe, so a layout without those ids makes the calls do nothing. setText and bindScore both
 * first stop any running roll through resetTranslations. bindScore then sets texts and visibility
 * at once and waits for the next pre-draw pass to animate, when measured heights are known.
 */
package com.cynoria.modules.match.business.soccer.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.cynoria.modules.R
import kotlin.math.max

open class SoccerScoreChangeView : FrameLayout {

    private var oldScoreView: TextView? = null

    private var newScoreView: TextView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    /**
     * This is called from the constructor, so an override must not read its own subclass fields,
     * because they are not yet initialized.
     */
    protected open fun getLayoutId(): Int {
        return R.layout.match_soccer_score_change_view
    }

    private var scoreAnimator: ValueAnimator? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        oldScoreView = findViewById(R.id.oldScore)
        newScoreView = findViewById(R.id.newScore)
    }

    private fun resetTranslations() {
        // end() jumps a running roll to its final values before the offsets are zeroed, so an
        // older animation cannot keep moving the views after a rebind.
        scoreAnimator?.end()
        this.scoreAnimator = null
        oldScoreView?.translationY = 0f
        newScoreView?.translationY = 0f
    }

    fun setText(score: String?) {
        resetTranslations()
        oldScoreView?.visibility = View.GONE
        newScoreView?.visibility = View.VISIBLE
        newScoreView?.text = score
    }

    fun bindScore(oldScore: Int?, newScore: Int?, animate: Boolean = true) {
        resetTranslations()
        oldScoreView?.text = oldScore?.toString()
        // The old value is shown only when a roll can happen, so a plain bind displays just the
        // new score.
        oldScoreView?.visibility = if (oldScore != null && animate) {
            View.VISIBLE
        } else View.GONE
        newScoreView?.text = newScore?.toString()
        newScoreView?.visibility = View.VISIBLE
        var shouldAnimate = false
        var reverse = false
        var viewToHide: TextView? = null
        var viewToShow: TextView? = null
        if (animate) {
            if (oldScore != null && newScore != null && oldScore != newScore) {
                shouldAnimate = true
                // For example, 1 → 2: the old view slides up out of sight and the new view rises
                // in from below.
                if (oldScore < newScore) {
                    //变大，向上滚动
                    viewToHide = oldScoreView
                    viewToShow = newScoreView
                    reverse = false
                } else if (oldScore > newScore) {
                    //变小
                    viewToHide = newScoreView
                    viewToShow = oldScoreView
                    // For example, 3 → 2: roles swap and the animator runs backwards from fraction
                    // 1 to 0, so the old score slides down and out while the new one drops in from
                    // above.
                    reverse = true
                }
            }
        }

        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                //设置完成再重新设置动画
                viewTreeObserver.removeOnPreDrawListener(this)
                // Height comes from the layout pass that requestLayout triggers. If the view is
                // missing, h is 0 and the roll has no visible travel.
                val h = oldScoreView?.measuredHeight ?: 0
                if (shouldAnimate) {
                    val animator = ValueAnimator()
                    scoreAnimator = animator
                    animator.setFloatValues(0f, 1f)
                    animator.duration = 1000L
                    animator.addUpdateListener { animation ->
                        val value = animation.animatedFraction
                        // Worked example: fraction 0.5 with h 40 puts the hidden view at -20 and
                        // the shown view at 20.
                        viewToHide?.translationY = value * h * -1
                        viewToShow?.translationY = max(0f, 1 - value) * h
                    }
                    if (reverse) {
                        animator.reverse()
                    } else {
                        animator.start()
                    }
                }
                // Returning true lets the current frame draw.
                return true
            }
        })

        // Forces a measure and layout pass so the pre-draw listener sees up-to-date sizes.
        requestLayout()
    }

    fun setTextColor(colorInt: Int) {
        oldScoreView?.setTextColor(colorInt)
        newScoreView?.setTextColor(colorInt)
    }
}
