/*
 * Binds a recycler row for the current commentary title: BaseVh inflates
 * current_commentary_title_vh_layout, and onBind sets nothing from the presenter, so the row shows
 * only its layout's own content.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class CurrentCommentartTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<CurrentCommentTitlePresenter>(context, parent, R.layout.current_commentary_title_vh_layout) {
    override fun onBind(item: CurrentCommentTitlePresenter?, position: Int) {

    }
}
