/*
 * Binds one row that shows an opening triple (the chupan fields) and a live triple (the jishi
 * fields) from a RunningParseResult. Each live value is marked with a color and an arrow according
 * to how its magnitude compares with the opening value in the same column. setViewData writes all
 * six texts and then calls applyTrend once per column. applyTrend gets its direction from
 * compareAbsValues, which parses and compares the two strings.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.RunningParseResult
import kotlin.math.abs
import kotlin.text.toFloatOrNull

class RunningIndexCornerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs) {

    /**
     * These colors are resolved once per instance at construction and reused on every bind.
     */
    private var upColor = ColorUtils.getColorInt(R.color.c_FF5048)
    private var downColor = ColorUtils.getColorInt(R.color.c_43A000)
    private var equalColor = ColorUtils.getColorInt(R.color.c_333333)

    init {
        LayoutInflater.from(context).inflate(R.layout.running_index_corner_item_vh_layout, this)

    }

    /**
     * 比绝对值的大小，如果 prev < curr 则prev的绝对值较小，返回 -1，反之返回 1，如果相等或无法解析则返回 0
     */
    private fun compareAbsValues(prev: String?, curr: String?): Int {
        // A null, empty or non-numeric string becomes null here and makes the result 0, so that
        // column is painted as unchanged. Signs are dropped before comparing. For example, "-0.25"
        // against "0.5" compares 0.25 with 0.5 and returns -1, and "-0.5" against "0.5" returns 0.
        val prevValue = prev?.toFloatOrNull()
        val currValue = curr?.toFloatOrNull()

        if (prevValue == null || currValue == null) return 0
        val prevAbs = abs(prevValue)
        val currAbs = abs(currValue)

        // A positive result, where the opening magnitude is larger, reaches the else branch in
        // applyTrend and gets downColor and the down arrow.
        return prevAbs.compareTo(currAbs)
    }

    /**
     * 按绝对值的变化设置文字颜色和箭头
     */
    private fun applyTrend(prev: String?, curr: String?, textView: TextView, imageView: ImageView) {
        // A result of 0 hides the arrow but keeps its space with INVISIBLE, so the columns stay
        // aligned. The other branches show the arrow and swap its image.
        when (compareAbsValues(prev, curr)) {
            0 -> {
                textView.setTextColor(equalColor)
                imageView.visibility = INVISIBLE
            }

            // 比绝对值的大小，如果 prev < curr 则prev的绝对值较小
            -1 -> {
                textView.setTextColor(upColor)
                imageView.visibility = VISIBLE
                imageView.setImageResource(R.mipmap.current_up_arrow)
            }

            else -> {
                textView.setTextColor(downColor)
                imageView.visibility = VISIBLE
                imageView.setImageResource(R.mipmap.current_down_arrow)
            }
        }
    }

    fun setViewData(model: RunningParseResult) {
        findViewById<TextView>(R.id.cornerChuHome).text = model.chupanUp
        findViewById<TextView>(R.id.cornerChuPan).text = model.chupanGoal
        findViewById<TextView>(R.id.cornerChuAway).text = model.chupanDown

        findViewById<TextView>(R.id.cornerJiHome).text = model.jishiUp
        findViewById<TextView>(R.id.cornerJiPan).text = model.jishiGoal
        findViewById<TextView>(R.id.cornerJiAway).text = model.jishiDown


        // Each call compares the opening value with the live value in the same column. Only the
        // live text views and their arrows are recolored, so the opening columns keep their layout
        // colors.
        applyTrend(model.chupanUp, model.jishiUp, findViewById<TextView>(R.id.cornerJiHome), findViewById<ImageView>(R.id.cornerJiHomeImage))
        applyTrend(model.chupanGoal, model.jishiGoal, findViewById<TextView>(R.id.cornerJiPan), findViewById<ImageView>(R.id.cornerJiPanImage))
        applyTrend(model.chupanDown, model.jishiDown, findViewById<TextView>(R.id.cornerJiAway), findViewById<ImageView>(R.id.cornerJiAwayImage))

    }
}
