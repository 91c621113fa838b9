/*
 * Shows a welcome message in the shared system-message layout, using the item data itself as the
 * text. Nothing is set when the presenter or its data is null.
 */
package com.cynoria.modules.match.business.group.vh

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class GroupWelcomeMessageItemVh(
    val context: Context, parent: ViewGroup
) : BaseVh<GroupWelcomeMessagePresenter>(context, parent, R.layout.group_system_message_vh_layout) {

    override fun onBind(presenter: GroupWelcomeMessagePresenter?, position: Int) {
        presenter?.itemData?.run {
            containerView.findViewById<TextView>(R.id.groupWelcomeText).text = this
        }
    }
}
