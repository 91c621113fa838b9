/*
 * Measures a TextView so its height always equals that of two lines of text, whatever it holds.
 */
package com.cynoria.modules.home.business.recommend.holder

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class TwoLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private val placeholderText = "字\n字" // 用于固定高度的占位文本

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val currentText = text

        // 设置占位文本进行高度测量
        text = placeholderText
        // The first pass measures the two-line placeholder with unbounded height. The second pass
        // measures the real text with that height forced exactly, so shorter or longer text gets
        // the same height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val fixedHeight = measuredHeight

        // 恢复真实内容
        text = currentText
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY))
    }
}
