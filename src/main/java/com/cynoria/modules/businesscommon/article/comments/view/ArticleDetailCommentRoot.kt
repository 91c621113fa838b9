/*
 * Hosts a comment panel that slides up over a fading background and can be dragged down to
 * dismiss. show() waits for the next pre-draw so contentView has a height, then slides the panel
 * in from below. hide(), or a drag released past a quarter of this layout's height, slides it
 * away; a shorter drag snaps back. A drag starts only when rv's first item is fully visible and
 * the finger has moved down past the touch slop. Touches are refused while the single kept
 * animator runs, and callback hears the end of the enter and hide animations.
 */
package com.cynoria.modules.businesscommon.article.comments.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.simplecallback.SimpleAnimatorLisenter
import com.cynoria.modules.R
import kotlin.math.max

class ArticleDetailCommentRoot @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Needs a LinearLayoutManager; without one, every event goes straight to super and no drag
     * happens.
     */
    var rv: RecyclerView? = null
    var callback: ArticleDetailCallback? = null

    private var bgView: View? = null
    private var contentView: View? = null
    private var animator: ValueAnimator? = null

    private var intercepting = true

    /**
     * Listeners are removed before cancel, so a replaced animator's end handler, and its callback
     * notice, never run.
     */
    private fun setAnimator(newAnimator: ValueAnimator?) {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = newAnimator
    }

    private var touchStartY = 0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (animator?.isRunning == true) {
            return false
        }
        val layoutManager = rv?.layoutManager as? LinearLayoutManager
            ?: return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                intercepting = false
                // rawY is in screen coordinates, so moving the panel does not shift the measured
                // offset.
                touchStartY = ev.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val childTopReached =
                    layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                val dragOffset = ev.rawY - touchStartY
                // Example: down at 500 and moved to 700 gives an offset of 200, so the panel moves
                // 200 down. Moving back to 450 clamps to 0, so the panel never goes above its rest
                // spot.
                if ((childTopReached && dragOffset > ViewConfiguration.getTouchSlop())
                    || intercepting
                ) {
                    intercepting = true
                    applyDragOffset(max(0f, dragOffset))
                    // Children get a cancel copy so the list drops its own press or scroll, while
                    // the real move is kept from them.
                    val cancelEvent = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
                    super.dispatchTouchEvent(cancelEvent)
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (intercepting) {
                    gotoLimit(max(0f, ev.rawY - touchStartY))
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return intercepting
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    private fun applyDragOffset(offset: Float) {
        val content = contentView ?: return
        // The background fades with the drag: a height of 1000 and an offset of 250 give alpha
        // 0.75.
        val fraction = offset / content.measuredHeight
        content.translationY = offset
        bgView?.alpha = 1 - fraction
    }

    // Dragged further than a quarter of the height: hide, otherwise snap back.
    private fun gotoLimit(y: Float) {
        // Integer quarter of this layout's height: with 2000 the limit is 500, so a release at 600
        // hides and one at 400 snaps back.
        val bottom = measuredHeight / 4
        if (y > bottom) {
            gotoHide()
        } else {
            gotoShow()
        }
    }

    private fun gotoShow() {
        // Resumes from wherever the drag left off: starting at 300 with alpha 0.7, the halfway
        // point gives translation 150 and alpha 0.85.
        val from = contentView?.translationY ?: 0f
        val showAnimator = ValueAnimator().also {
            it.setFloatValues(0f, 1f)
            val alphaFrom = bgView?.alpha ?: 0f
            it.addUpdateListener { anim ->
                val fraction = anim.animatedFraction
                contentView?.translationY = from * (1 - fraction)
                bgView?.alpha = alphaFrom + (1f - alphaFrom) * fraction
            }
            it.addListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationEnd(animation: Animator?) {
                    contentView?.translationY = 0f
                    bgView?.alpha = alphaFrom + (1f - alphaFrom) * 1f
                }
            })
        }
        showAnimator.start()
        setAnimator(showAnimator)
    }


    fun show() {
        animatorIn()
    }

    fun hide() {
        gotoHide()
    }

    private fun animatorIn() {
        // Runs once per show(), after layout, so measuredHeight is known. Returning false skips
        // drawing this frame, so the panel does not appear at rest before sliding in.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                val dy = contentView?.measuredHeight?.toFloat() ?: 0f
                val inAnimator = ValueAnimator().also {
                    it.setFloatValues(0f, 1f)
                    it.addUpdateListener { anim ->
                        val fraction = anim.animatedFraction
                        contentView?.translationY = dy * (1 - fraction)
                        bgView?.alpha = fraction
                    }
                    it.addListener(object : SimpleAnimatorLisenter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            contentView?.translationY = 0f
                            bgView?.alpha = 1f
                            callback?.onShown()
                        }
                    })
                }
                inAnimator.start()
                setAnimator(inAnimator)
                return false


            }

        })
    }

    private fun gotoHide() {
        val hideAnimator = ValueAnimator().also {
            it.setFloatValues(0f, 1f)
            // Goes from the current translation to the full height: starting at 400 with height
            // 1000 and alpha 0.6, the halfway point gives 700 and 0.3.
            val from = contentView?.translationY ?: 0f
            val dy = contentView?.measuredHeight?.toFloat() ?: 0f
            val alphaTo = 0f
            val alphaFrom = bgView?.alpha ?: 1f
            it.addUpdateListener { anim ->
                val fraction = anim.animatedFraction
                contentView?.translationY = from + (dy - from) * fraction
                bgView?.alpha = alphaTo + (alphaFrom * (1 - fraction))
            }
            it.addListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // The panel stays moved down by its full height, and the layout is not removed
                    // here; onDismissed is the only notice.
                    contentView?.translationY = dy
                    bgView?.alpha = 0f
                    callback?.onDismissed()
                }
            })
        }
        hideAnimator.start()
        setAnimator(hideAnimator)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bgView = findViewById(R.id.commentDetailBgView)
        contentView = findViewById(R.id.commentDetailContentView)
    }

}
