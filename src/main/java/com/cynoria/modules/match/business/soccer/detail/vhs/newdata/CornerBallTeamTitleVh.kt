/*
 * View holder for a corner-ball title row that shows the presenter's item data as the text of one
 * TextView.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class CornerBallTeamTitleVh(val context: Context, parent: ViewGroup): BaseVh<CornerBallTeamTitlePresenter>(context, parent, R.layout.corner_ball_team_title_vh_layout) {

    override fun onBind(item: CornerBallTeamTitlePresenter?, position: Int) {
        // itemData must be a String or null, because the cast is to String?; a null item gives
        // null, which clears the text.
        containerView?.findViewById<TextView>(R.id.cornerBallTournament)!!.text = item?.itemData as String?
    }
}
