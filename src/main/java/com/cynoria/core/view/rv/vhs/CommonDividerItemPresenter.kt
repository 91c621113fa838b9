/*
 * Holds the margins, color and height for one divider row; the annotation ties it to
 * CommonDividerItemVh, whose onBind reads these mutable fields.
 */
package com.cynoria.core.view.rv.vhs

import com.cynoria.core.R
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonDividerItemVh::class)
class CommonDividerItemPresenter(
    var marginLeft: Int = 0,
    var marginTop: Int = 0,
    var marginRight: Int = 0,
    var marginBottom: Int = 0,
    // Falls back to gray when the color resource can't be resolved
    var dividerColor: Int = ColorUtils.getColorInt(R.color.c_F5F5F5, -7829368),
    var dividerHeight: Int = DpiUtil.dp2px(1f)
) : BasePresenter<Any>(null)
