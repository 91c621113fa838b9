/*
 * A TextView that sets FontManager's shared typeface once, when it is constructed, so both
 * inflated and code-built instances use it.
 */
package com.cynoria.modules.businessbase.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cynoria.modules.businesscommon.font.FontManager

class IconTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTypeface(FontManager.getInstance().getTypeface())
    }

}
