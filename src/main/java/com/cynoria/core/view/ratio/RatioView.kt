/*
 * Makes the view's height follow its width through whRatio, where height equals width divided by
 * whRatio. It measures once normally to learn the width, then measures again with an exact height.
 * Changing whRatio requests a new layout.
 */
package com.cynoria.core.view.ratio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class RatioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 宽高比例
     */
    var whRatio: Float = 1f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: width 300 and whRatio 1.5 give 200.
        val expectHeight = (measuredWidth / whRatio).toInt()
        val hs: Int? = when (MeasureSpec.getMode(heightMeasureSpec)) {
            // Under EXACTLY or AT_MOST, the parent's size caps the result, so a 150 limit turns
            // 200 into 150.
            MeasureSpec.EXACTLY -> MeasureSpec.makeMeasureSpec(
                min(expectHeight, MeasureSpec.getSize(heightMeasureSpec)),
                MeasureSpec.EXACTLY
            )
            MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(
                min(expectHeight, MeasureSpec.getSize(heightMeasureSpec)),
                MeasureSpec.EXACTLY
            )
            MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(
                expectHeight,
                MeasureSpec.EXACTLY
            )
            else -> null
        }
        // This second pass keeps the width spec and fixes the height.
        hs?.let {
            super.onMeasure(widthMeasureSpec, it)
        }
    }
}
