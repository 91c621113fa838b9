/*
 * Binds a team heading row. It colours the title text and the icon background with one shared
 * colour picked by whether the presenter marks the team as host.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchDataTeamTitleVh(val context: Context, parent: ViewGroup) : BaseVh<MatchDataTeamTitlePresenter?>(context, parent, R.layout.match_common_page_data_team_title) {
    override fun onBind(data: MatchDataTeamTitlePresenter?, position: Int) {
        // A null presenter, or isHost false, falls back to the guest colour.
        val color = if (data?.isHost == true) mColorHost else mColorGuest
        containerView?.findViewById<TextView>(R.id.teamTitle)!!.setTextColor(color)
        containerView?.findViewById<ImageView>(R.id.teamTitleIcon)!!.setBackgroundColor(color)
        containerView?.findViewById<TextView>(R.id.teamTitle)!!.text = data?.title
    }

    private val mColorHost = ContextCompat.getColor(context, R.color.c_AB0000)
    private val mColorGuest = ContextCompat.getColor(context, R.color.c_0037AB)
}
