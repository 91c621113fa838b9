/*
 * Holds an empty-state row; all of its content comes from the layout, and binding changes nothing.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class NewDataBattleEmptyVh(
    val context: Context, parent: ViewGroup
) : BaseVh<NewDataBattleEmptyPresenter>(
    context, parent, R.layout.new_data_empty_battle_vh
) {
    override fun onBind(item: NewDataBattleEmptyPresenter?, position: Int) {
    }
}
