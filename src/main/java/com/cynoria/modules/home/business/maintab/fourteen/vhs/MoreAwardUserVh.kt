/*
 * Makes the whole row a tap target that routes, through SchemeRouter, to the presenter's itemData.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class MoreAwardUserVh(val context: Context, parent: ViewGroup) :
    BaseVh<MoreAwardUserPresenter>(
        context, parent,
        R.layout.fourteen_more_user_vh_layout
    ) {
    override fun onBind(presenter: MoreAwardUserPresenter?, position: Int) {
        // The listener is replaced on every bind. It reads presenter when the tap happens, so a
        // null presenter passes null to SchemeRouter.route.
        itemView.setIntervalClickListener {
            SchemeRouter.route(context, presenter?.itemData)
        }
    }
}
