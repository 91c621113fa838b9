/*
 * Holds a title and its styling (margins, text size, color, boldness) in mutable fields that
 * CommonTitleItemVh reads in onBind and applies to its TextView. The create factory fills in the
 * usual defaults: left margin dp2px(16f), top margin dp2px(20f), color c_222222 and bold text.
 */
package com.cynoria.modules.businessbase.placeholder

import android.graphics.Color
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.R

@RenderedViewHolder(CommonTitleItemVh::class)
class CommonTitleItemPresenter(val title: CharSequence?) : BasePresenter<Any>(null) {
    // 左边距
    var leftMargin: Int = 0
    /**
     * Margins are raw pixel values, because the holder copies them straight into
     * MarginLayoutParams, so convert from dp before setting them.
     */
    var topMargin: Int = 0
    var rightMargin: Int = 0
    var bottomMargin: Int = 0

    /**
     * Read as dp, not sp, because the holder calls setTextSize with COMPLEX_UNIT_DIP; 12f means
     * 12dp.
     */
    var textSize: Float = 12f
    var textColor: Int = Color.BLACK

    // 是否加粗
    var isBold:Boolean = false

    companion object {
        // 便利创建
        fun create(title: CharSequence?) : CommonTitleItemPresenter {
            val createCommonTitleItemPresenter = CommonTitleItemPresenter(
                title = title
            )
            createCommonTitleItemPresenter.apply {
                this.leftMargin = DpiUtil.dp2px(16f)
                this.topMargin = DpiUtil.dp2px(20f)
                this.textColor = ColorUtils.getColorInt(R.color.c_222222)
                this.isBold = true
            }
            return createCommonTitleItemPresenter
        }
    }
}
