/*
 * Sets a single title text from the presenter's itemData.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

@SuppressLint("ViewConstructor")
class RedYellowTeamTitleVh(
    @SuppressLint("StaticFieldLeak")
    val context: Context,
    parent: ViewGroup
) : BaseVh<RedYellowTeamTitlePresenter>(context, parent, R.layout.red_yellow_team_title_layout) {
    override fun onBind(data: RedYellowTeamTitlePresenter?, position: Int) {
        // With a null presenter or null itemData the text is set to null, which leaves the
        // TextView empty on this bind.
        containerView?.findViewById<TextView>(R.id.redYellowTournament)?.text = data?.itemData
    }
}
