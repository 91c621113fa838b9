package com.cynoria.modules.businesscommon.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view for numbers, drawn in FontManager's number typeface.
 */
class FontNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = FontManager.instance.numberTypeface
    }
}
