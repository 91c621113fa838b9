/*
 * Shows a settings row's picked count in blue and its total in grey, right-aligned and vertically
 * centred. The two setters only replace the text of each TextView, so the caller supplies any
 * separator, as in "3" and "/6".
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A settings row showing a selected count followed by its total, e.g. "3" + "/6". */
class MatchSettingItemSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val selectView = TextView(context).apply { setTextColor(Color.parseColor("#2F86F6")) }
    private val unSelectView = TextView(context).apply { setTextColor(Color.parseColor("#999999")) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
        // The count view is added before the total view, so it always shows on the left.
        addView(selectView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(unSelectView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setSelectContent(text: CharSequence?) {
        selectView.text = text
    }

    fun setUnSelectContent(text: CharSequence?) {
        unSelectView.text = text
    }
}
