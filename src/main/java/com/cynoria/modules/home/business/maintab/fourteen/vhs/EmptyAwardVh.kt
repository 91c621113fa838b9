/*
 * Shows empty_award_presenter_layout unchanged for each EmptyAwardPresenter item.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class EmptyAwardVh(val context: Context, parent: ViewGroup) :
    BaseVh<EmptyAwardPresenter>(
        context, parent,
        R.layout.empty_award_presenter_layout
    ) {
    /**
     * Binding does nothing because the layout is static and the presenter carries no data.
     */
    override fun onBind(presenter: EmptyAwardPresenter?, position: Int) {

    }
}
