/*
 * Shows the live commentary title: the item count in parentheses and an optional icon resource
 * from the presenter.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.live_commentary_title_vh_layout.*

class LiveCommentaryTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LiveCommentaryTitlePresenter>(context, parent, R.layout.live_commentary_title_vh_layout) {

    override fun onBind(data: LiveCommentaryTitlePresenter?, position: Int) {
        // The count is wrapped in parentheses, so 12 shows "(12)".
        dataCount.text = "(${data?.listCount})"
        // The icon is set only when it is non-null. Otherwise the image view keeps what it already
        // shows.
        data?.icon?.let {
            dataIcon.setImageResource(it)
        }
    }
}
