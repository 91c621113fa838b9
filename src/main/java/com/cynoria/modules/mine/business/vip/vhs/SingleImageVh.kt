/*
 * Shows one image stretched to the screen width, with a height derived from the data's aspect
 * ratio when both dimensions are known.
 */
package com.cynoria.modules.mine.business.vip.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import kotlin.math.roundToInt

class SingleImageVh(val context: Context, parent: ViewGroup) : BaseVh<SingleImagePresenter>(context, parent, R.layout.item_single_image_layout) {

    override fun onBind(item: SingleImagePresenter?, position: Int) {
        val itemData = item?.itemData ?: return
        val screenWidth = context.resources.displayMetrics.widthPixels
        // If either dimension is zero, the layout params are left untouched. A recycled view then
        // keeps the size from its previous bind.
        if (itemData.height != 0 && itemData.width != 0) {
            val params = containerView?.findViewById<WebImageView>(R.id.single_image)!!.layoutParams
            params.width = screenWidth
            // If getWHRatio returns 2.0 on a 1080-pixel-wide screen, the height becomes 1080 / 2.0
            // = 540.
            params.height = (screenWidth / itemData.getWHRatio()!!).roundToInt()
            containerView?.findViewById<WebImageView>(R.id.single_image)!!.layoutParams = params
        }
        containerView?.findViewById<WebImageView>(R.id.single_image)!!.setImageURI(itemData.url)
    }
}
