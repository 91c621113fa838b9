/*
 * Binds the user header by loading the avatar URL into imageAv and putting the nickname and
 * description into their text views.
 */
package com.cynoria.modules.mine.business.vmanager.title

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.item_vmanager_header_layout.*

class VManagerHeaderVh(val context: Context, parent: ViewGroup) : BaseVh<VManagerHeaderPresenter>(
    context,
    parent,
    R.layout.item_vmanager_header_layout
) {

    override fun onBind(data: VManagerHeaderPresenter?, position: Int) {
        data?.run {
            itemData?.run {
                val url = avatar?.url
                // The this@VManagerHeaderVh qualifier is needed because inside itemData?.run,
                // names such as userDesc resolve first to the model's fields, not to the layout's
                // views.
                this@VManagerHeaderVh.imageAv.setImageURI(url)
                // A null nickname or description leaves the old text in place rather than clearing
                // it.
                nickName?.let { this@VManagerHeaderVh.vManagerNickName.text = it }
                userDesc?.let { this@VManagerHeaderVh.userDesc.text = it }
            }
        }

    }
}
