/*
 * View holder that inflates the static corner-battle title layout and binds no data to it.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class CornerBattleTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<CornerBattleTitlePresenter>(context, parent, R.layout.corner_battle_title_vh_layout) {

    /**
     * Nothing is bound because the title layout carries no data from the presenter.
     */
    override fun onBind(presenter: CornerBattleTitlePresenter?, position: Int) {

    }
}
