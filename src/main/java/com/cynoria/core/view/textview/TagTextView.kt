/*
 * Builds a rounded, bordered background from styled attributes. White is the default for both the
 * border and background colours and counts as not set. A GradientDrawable is created only when one
 * of these colours differs from white, and each colour is applied only when it differs. A single
 * radius of 0 or more overrides the four per-corner radii. Font padding is always turned off.
 */
package com.cynoria.core.view.textview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView

import com.cynoria.core.R

class TagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        var borderStroke: Int
        var borderColor: Int
        var bgColor: Int

        var borderRadius: Float
        var borderRadiusLT: Float
        var borderRadiusRT: Float
        var borderRadiusRB: Float
        var borderRadiusLB: Float

        context.obtainStyledAttributes(attrs, R.styleable.TagTextView, 0, 0).apply {

            borderStroke = getDimensionPixelOffset(
                R.styleable.TagTextView_tag_tv_border_width,
                0
            )
            borderColor = getColor(R.styleable.TagTextView_tag_tv_border_color, Color.WHITE)

            // The default of -1 marks the single radius as not set. For example, 4 px rounds all
            // corners alike, while leaving it out uses the corner values, each 0 by default.
            borderRadius =
                getDimensionPixelOffset(R.styleable.TagTextView_tag_tv_radius, -1).toFloat()
            borderRadiusLT =
                getDimensionPixelOffset(R.styleable.TagTextView_tag_tv_radius_lt, 0).toFloat()
            borderRadiusRT =
                getDimensionPixelOffset(R.styleable.TagTextView_tag_tv_radius_rt, 0).toFloat()
            borderRadiusRB =
                getDimensionPixelOffset(R.styleable.TagTextView_tag_tv_radius_rb, 0).toFloat()
            borderRadiusLB =
                getDimensionPixelOffset(R.styleable.TagTextView_tag_tv_radius_lb, 0).toFloat()

            bgColor = getColor(R.styleable.TagTextView_tag_tv_bg_color, Color.WHITE)

            recycle()
        }

        if (borderColor != Color.WHITE || bgColor != Color.WHITE) {
            val drawable = GradientDrawable()

            if (borderRadius >= 0) {
                drawable.cornerRadius = borderRadius
            } else {
                // Each corner takes an x and a y radius, in the order top-left, top-right,
                // bottom-right, bottom-left.
                drawable.cornerRadii = floatArrayOf(
                    borderRadiusLT,
                    borderRadiusLT,
                    borderRadiusRT,
                    borderRadiusRT,
                    borderRadiusRB,
                    borderRadiusRB,
                    borderRadiusLB,
                    borderRadiusLB
                )
            }

            if (borderColor != Color.WHITE) {
                // borderStroke defaults to 0 when no border width is given.
                drawable.setStroke(borderStroke, borderColor)
            }

            if (bgColor != Color.WHITE) {
                drawable.setColor(bgColor)
            }

            // Replaces any background set in the layout.
            background = drawable
        }

        includeFontPadding = false
    }

}
