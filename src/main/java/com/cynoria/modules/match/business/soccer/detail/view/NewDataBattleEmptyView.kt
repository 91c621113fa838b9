/*
 * Centred placeholder text with a 32dp height, shown when there is no data, in grey 12dp text.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R

class NewDataBattleEmptyView(context: Context) : AppCompatTextView(context) {
    init {
        width = -1
        height = DpiUtil.dp2px(32F)
        gravity = android.view.Gravity.CENTER
        text = "暂无数据～"
        // The dp2px result is passed as pixels, so the text size follows screen density but not
        // the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DpiUtil.dp2px(12F).toFloat())
        setTextColor(ColorUtils.getColorInt(R.color.c_999999))
    }
}
