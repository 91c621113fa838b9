package com.cynoria.modules.mine.business.message.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class MessageCenterItemVhs(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MessageGroupPresenter>(context, parent, R.layout.message_center_vh_item_layout) {
    override fun onBind(itemData: MessageGroupPresenter?, position: Int) {
        val model = itemData?.itemData ?: return
        // Every view lookup is force-unwrapped, so a layout missing any of these ids throws when
        // the row binds.
        containerView?.findViewById<WebImageView>(R.id.messageGroupImageView)!!.setImageURI(model.typeImg?.url)
        containerView?.findViewById<TextView>(R.id.messageGroupTitleView)!!.text = model.typeName
        // A null unread count is treated as zero, which hides the badge.
        val unreadNum = model.unreadNum ?: 0
        if (unreadNum > 0) {
            containerView?.findViewById<TextView>(R.id.messageGroupCountTag)!!.visibility = View.VISIBLE
            // Counts above 99 are capped in the label, e.g. 150 shows "99+", 99 shows "99".
            containerView?.findViewById<TextView>(R.id.messageGroupCountTag)!!.text = if (unreadNum > 99) "99+" else unreadNum.toString()
        } else {
            containerView?.findViewById<TextView>(R.id.messageGroupCountTag)!!.visibility = View.GONE
        }
        containerView?.findViewById<TextView>(R.id.messageGroupContentView)!!.text = model.messageTitle

        // The click listener is only set when there is a jump URL, and it is never cleared. A
        // recycled holder bound to an item without a URL keeps the previous item's click
        // behaviour.
        if (!model.jumpUrl.isNullOrEmpty()) {
            itemView.setIntervalClickListener {
                // The listener hears about the type before routing, so it runs even if routing
                // does nothing.
                itemData.getListener()?.onTypeClick(model.typeId)
                SchemeRouter.route(context, model.jumpUrl)
            }
        }
    }

}
