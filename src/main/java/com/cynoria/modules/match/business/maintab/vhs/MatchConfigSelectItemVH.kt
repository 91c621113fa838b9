/*
 * Binds one category row: it shows the response name, highlights the row when the response type
 * equals the presenter's pageTag, and forwards clicks to the presenter's listener.
 */
package com.cynoria.modules.match.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_config_select_list_item.*

class MatchConfigSelectItemVH(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<MatchConfigSelectPresenter>(context, parent, R.layout.match_config_select_list_item) {
    override fun onBind(data: MatchConfigSelectPresenter?, position: Int) {
        val response = data?.response
        response?.type
        mTvBallName.text = response?.name
        // Null equals null here, so the row is highlighted when both type and pageTag are null,
        // including a null presenter. The else branch clears the background so a recycled row does
        // not keep an earlier highlight.
        if (response?.type == data?.pageTag) {
            itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_DEE8FF))
        } else {
            itemView.background = null
        }
        // The handler is set again on every bind, so a recycled row reports the presenter it was
        // last bound to.
        itemView.setIntervalClickListener {
            data?.clickListener?.onItemClick(itemView.context, data)
        }
    }
}
