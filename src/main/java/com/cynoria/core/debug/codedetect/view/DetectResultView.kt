/*
 * A ViewGroup that overlays one translucent white-on-dark label per detected component. Each
 * label's DetectResultViewLp carries its component. onMeasure and onLayout read that component's
 * getShowRect() to size and place the label. The rects are used as child-local positions, so they
 * match the screen only when this view's origin is at the screen origin, as in the full-screen
 * popup shown at (0, 0). A tap forwards the component to mClickCallback, and a long press toasts
 * its part name.
 */
package com.cynoria.core.debug.codedetect.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.debug.codedetect.component.DetectComponent
import com.cynoria.core.float_.toast.ArenaToast

class DetectResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    init {
        // Labels that reach past this view or its padding stay visible.
        clipChildren = false
        clipToPadding = false
    }

    var mClickCallback: DetectResultViewCallback? = null

    private fun newTv(): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#60000000"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
    }

    private fun removeViews() {
        // Removing from the last index down avoids shifting the indices still to be visited.
        for (index in childCount - 1 downTo 0) {
            removeView(getChildAt(index))
        }
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                ((view.layoutParams as? DetectResultViewLp)?.component?.getShowRect())?.apply {
                    view.layout(left, top, right, bottom)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes its own size from the parent specs before sizing children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                ((view.layoutParams as? DetectResultViewLp)?.component?.getShowRect())?.apply {
                    // Exact size from the rect, e.g. Rect(0, 300, 1080, 500) measures the label at
                    // 1080x200.
                    measureChild(view, MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY))
                }
            }
        }
    }

    /**
     * A null list just clears all labels.
     */
    fun setResult(list: List<DetectComponent<*>>?) {
        removeViews()
        list?.forEach {
            newTv().apply {
                text = it.getPartName()
                setOnClickListener { view ->
                    val component = view.layoutParams as? DetectResultViewLp
                    mClickCallback?.onDisplayClick(component?.component)
                }
                setOnLongClickListener { view ->
                    val component = view.layoutParams as? DetectResultViewLp
                    ArenaToast.toast(component?.component?.getPartName())
                    // Returning true consumes the long press.
                    true
                }
                val lp = DetectResultViewLp(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    component = it
                }
                addView(this, lp)
            }
        }
        requestLayout()
        invalidate()
    }

}
