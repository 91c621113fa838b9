/*
 * Binds a spacer row: paints the placeholder frame with the presenter's color or the c_F7F7F7
 * resource color, and sets the row height to bgHeight or dp2px(10f).
 */
package com.cynoria.modules.businessbase.vhs.empty

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class CommonPlaceHolderVh(val context:Context, parent:ViewGroup) :BaseVh<CommonPlaceHolderPresenter>(context, parent,
    R.layout.common_place_holder_vh_layout){

    override fun onBind(data: CommonPlaceHolderPresenter?, position:Int) {
        val placeHolderView = containerView?.findViewById<FrameLayout>(R.id.placeHolderView)
        placeHolderView!!.setBackgroundColor(data?.bgColor?: ColorUtils.getColor(com.cynoria.modules.R.color.c_F7F7F7))
        val layoutParams = itemView.layoutParams
        // bgHeight is a pixel height set directly on the layout params; assigning them back makes
        // the row lay out again at that height.
        layoutParams.height = data?.bgHeight ?: DpiUtil.dp2px(10f)
        itemView.layoutParams = layoutParams
    }

}
