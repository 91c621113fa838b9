/*
 * Binds one banned user's row, showing the avatar and nickname. The remove button passes the
 * user's id to the presenter's banRemove callback, so whoever supplied that callback does the
 * actual removal.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import kotlinx.android.synthetic.main.ban_list_item_vh_layout.*

class BanListItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<BanListItemPresenter>(context, parent, R.layout.ban_list_item_vh_layout) {

    override fun onBind(item: BanListItemPresenter?, position: Int) {

        // A null presenter or null itemData leaves the row's views as an earlier bind left them.
        item?.itemData?.let {

            banUserIcon.loadAvatar(it.avatar?.url)

            banUserName.text = it.nickName

            banUserRemove.setIntervalClickListener { _ ->

                item.banRemove.invoke(it.id)

            }

        }

    }


}
