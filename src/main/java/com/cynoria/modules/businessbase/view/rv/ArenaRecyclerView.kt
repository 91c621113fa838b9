/*
 * RecyclerView subclass whose only change is switching off the over-scroll edge effect at
 * construction, for every constructor overload.
 */
package com.cynoria.modules.businessbase.view.rv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ArenaRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        //屏蔽不必要的滑动效果
        overScrollMode = OVER_SCROLL_NEVER
    }
}
