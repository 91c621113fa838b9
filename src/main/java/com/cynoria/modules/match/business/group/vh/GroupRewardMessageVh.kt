/*
 * Shows a reward message in the shared system-message layout as the sender's nickname, a space and
 * the reward text.
 */
package com.cynoria.modules.match.business.group.vh

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class GroupRewardMessageVh(
    val context: Context, parent: ViewGroup
) : BaseVh<GroupRewardMessagePresenter>(context, parent, R.layout.group_system_message_vh_layout) {

    override fun onBind(presenter: GroupRewardMessagePresenter?, position: Int) {
        presenter?.itemData?.run {
            // A null nickname or reward prints as "null", and a null presenter leaves the old
            // text.
            containerView.findViewById<TextView>(R.id.groupWelcomeText).text =
                "${user_info?.nick_name} ${content?.reward}"
        }
    }
}
