/*
 * Binds one row showing a time, a score, an opening triple and a live triple from a
 * RunningParseResult. Each live value is colored, and its arrow toggled, according to whether its
 * absolute value is above, below or equal to the opening value in the same column. setViewData
 * fills all eight texts and then runs applyTrend once per column. applyTrend gets its direction
 * from compareAbsValues.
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

class RunningIndexItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs) {


    /**
     * These colors are resolved once when the view is built, and applyTrend only reads them.
     */
    private var upColor = ColorUtils.getColorInt(R.color.c_FF5048)
    private var downColor = ColorUtils.getColorInt(R.color.c_43A000)
    private var equalColor = ColorUtils.getColorInt(R.color.c_333333)

    init {
        LayoutInflater.from(context).inflate(R.layout.running_index_item_vh_layout, this)


    }

    /**
     * 比绝对值的大小，如果 prev < curr 则prev的绝对值较小，返回 -1，反之返回 1，如果相等或无法解析则返回 0
     */
    private fun compareAbsValues(prev: String?, curr: String?): Int {
        // toFloatOrNull turns a null, empty or non-numeric string into null, and either null makes
        // the column count as equal. For example, opening "0.75" and live "-1" compares 0.75 with
        // 1.0 and returns -1 (up). Opening "1" and live "0.5" returns 1, which applyTrend handles
        // in its else branch (down).
        val prevValue = prev?.toFloatOrNull()
        val currValue = curr?.toFloatOrNull()

        if (prevValue == null || currValue == null) return 0
        val prevAbs = abs(prevValue)
        val currAbs = abs(currValue)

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
                imageView.setImageResource(R.mipmap.current_up_arrow)
                imageView.visibility = VISIBLE
            }

            else -> {
                textView.setTextColor(downColor)
                imageView.setImageResource(R.mipmap.current_down_arrow)
                imageView.visibility = VISIBLE
            }
        }
    }

    fun setViewData(info: RunningParseResult) {
        // The time and score are only displayed and play no part in the trend coloring.
        findViewById<TextView>(R.id.runningIndexTime).text = info.time
        findViewById<TextView>(R.id.runningIndexScore).text = info.score
        findViewById<TextView>(R.id.runningIndexChuPanUp).text = info.chupanUp
        findViewById<TextView>(R.id.runningIndexChuPan).text = info.chupanGoal
        findViewById<TextView>(R.id.runningIndexChuPanDown).text = info.chupanDown

        findViewById<TextView>(R.id.runningIndexJiUp).text = info.jishiUp
        findViewById<TextView>(R.id.runningIndexJiPan).text = info.jishiGoal
        findViewById<TextView>(R.id.runningIndexJiDown).text = info.jishiDown


        // Every call rewrites the color and arrow visibility of all three live columns, so a
        // reused row never carries the trend of earlier data. The opening columns, time and score
        // keep their layout colors.
        applyTrend(info.chupanUp, info.jishiUp, findViewById<TextView>(R.id.runningIndexJiUp), findViewById<ImageView>(R.id.runningIndexJiUpImage))
        applyTrend(info.chupanGoal, info.jishiGoal, findViewById<TextView>(R.id.runningIndexJiPan), findViewById<ImageView>(R.id.runningIndexJiPanImage))
        applyTrend(info.chupanDown, info.jishiDown, findViewById<TextView>(R.id.runningIndexJiDown), findViewById<ImageView>(R.id.runningIndexJiDownImage))

    }
}
