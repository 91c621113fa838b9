/*
 * Renders the empty add-picture cell from its layout and forwards taps to the item's listener.
 */
package com.cynoria.modules.mine.business.setting.userinfo.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class PublishFeedEmptyPicItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<PublishFeedEmptyPicItem>(
        context,
        parent,
        R.layout.common_article_publish_empty_pic_item
    ) {
    override fun onBind(item: PublishFeedEmptyPicItem?, position: Int) {
        // The listener is set on every bind, so a recycled view reports its current item; a null
        // item or listener makes taps do nothing.
        itemView.setOnClickListener {
            item?.listener?.onClick(item)
        }
        // Throws if recAddIcon is absent from the layout.
        containerView?.findViewById<ImageView>(R.id.recAddIcon)!!.setImageResource(R.mipmap.feed_add_image)
    }
}
