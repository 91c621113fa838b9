/*
 * Writes the home and away team names into the state-comparison header and makes the whole row
 * open data.title through SchemeRouter.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class StateContrastTitleVh(val context: Context,parent: ViewGroup) : BaseVh<StateContrastTitlePresenter>(context,parent, R.layout.state_contrast_title_vh_layout) {
    override fun onBind(data: StateContrastTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.winHandicapHomeTitle)!!.text = data?.matchInfo?.homeTeam?.teamName
        containerView?.findViewById<TextView>(R.id.winHandicapAwayTitle)!!.text = data?.matchInfo?.awayTeam?.teamName
        // The click handler is set on each bind, so it routes the current presenter's title; a
        // null presenter routes null.
        itemView.setIntervalClickListener {
            SchemeRouter.route(context, data?.title)
        }
    }
}
