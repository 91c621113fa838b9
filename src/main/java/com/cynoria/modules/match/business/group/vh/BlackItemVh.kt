/*
 * Binds one row of a shielded or silenced user list from its presenter's item; the remove button
 * hands the user's uid to the presenter, which does the actual removal.
 */
package com.cynoria.modules.match.business.group.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar

/** A shielded or silenced user of a group room (BlackListFragment): avatar, name and the remove button. */
class BlackItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<BlackItemPresenter>(context, parent, R.layout.ban_list_item_vh_layout) {

    override fun onBind(presenter: BlackItemPresenter?, position: Int) {
        // A missing presenter or item leaves the row's views untouched.
        val user = presenter?.itemData ?: return
        containerView.findViewById<WebImageView>(R.id.banUserIcon).loadAvatar(user.avatar?.mimgUrl)
        containerView.findViewById<TextView>(R.id.banUserName).text = user.nickName
        // The listener is set again on every bind, so a recycled row removes its current user; a
        // user without a uid makes the tap do nothing.
        containerView.findViewById<View>(R.id.banUserRemove).setIntervalClickListener {
            user.uid?.let { presenter.remove(it) }
        }
    }
}
