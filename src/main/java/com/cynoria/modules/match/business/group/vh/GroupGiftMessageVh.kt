package com.cynoria.modules.match.business.group.vh

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/** A gift sent in a group room, as a system line of the chat: "<name> 送出 <gift> x<count>". */
class GroupGiftMessageVh(
    val context: Context, parent: ViewGroup
) : BaseVh<GroupGiftMessagePresenter>(context, parent, R.layout.group_system_message_vh_layout) {

    override fun onBind(presenter: GroupGiftMessagePresenter?, position: Int) {
        presenter?.itemData?.run {
            val gift = content?.gift
            containerView.findViewById<TextView>(R.id.groupWelcomeText).text =
                "${user_info?.nick_name ?: ""} 送出 ${gift?.name ?: ""} x${gift?.count ?: 1}"
        }
    }
}
