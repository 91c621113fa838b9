/*
 * View holder for the win/handicap subtitle row; its layout alone supplies the content.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class WinHandicapSubtitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<WinHandicapSubtitlePresenter>(
        context,
        parent,
        R.layout.win_handicap_subtitle_vh_layout,
    ) {
    /**
     * Binding is a no-op, since the presenter carries no data to show.
     */
    override fun onBind(t: WinHandicapSubtitlePresenter?, position: Int) {
    }
}
