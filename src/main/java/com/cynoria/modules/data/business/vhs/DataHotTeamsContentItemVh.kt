/*
 * Binds one hot-team row: the team logo, name and match count, then the team's next match with its
 * opposing team, tournament and time. Any missing text field shows a dash. The row has two
 * separate tap areas. The team layout routes the model's jump URL through SchemeRouter, and the
 * next-match block opens that match through MatchNavigator.
 */
package com.cynoria.modules.data.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.common.util.DateUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.match.navigation.MatchNavigator

class DataHotTeamsContentItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<DataHotTeamsContentPresenter>(context, parent, R.layout.data_hot_rank_team_item_layout) {
    /**
     * A null presenter skips the whole bind and leaves every view as it was.
     */
    override fun onBind(presenter: DataHotTeamsContentPresenter?, position: Int) {
        presenter?.run {
            val model = presenter.model
            Glide.with(context).load(model.logoUrl).into(containerView!!.findViewById<ImageView>(R.id.hotRankTeamLogo))
            containerView!!.findViewById<TextView>(R.id.hotRankTeamName).text = model.teamName ?: "-"
            // The count goes through toString, so a count of 0 shows "0"; only a null count shows
            // the dash.
            containerView!!.findViewById<TextView>(R.id.hotRankTeamNumber).text = model.matches?.toString() ?: "-"
            containerView!!.findViewById<TextView>(R.id.hotRankTeamNext).text = model.next?.teamName ?: "-"
            containerView!!.findViewById<TextView>(R.id.hotRankTeamTournament).text = model.next?.tournamentName ?: "-"
            containerView!!.findViewById<TextView>(R.id.hotRankTeamNextTime).text = DateUtils.formatMonthDayTime(model.next?.matchTimestamp)
            // Both listeners are set again on every bind, so each closure captures the model of
            // the current position.
            containerView!!.findViewById<View>(R.id.hotRankTeamLayout).setIntervalClickListener {
                SchemeRouter.route(context, model.jumpUrl)
            }
            containerView!!.findViewById<View>(R.id.hotRankNextMatchLayout).setIntervalClickListener {
                // The match id is passed as is, even when there is no next match and it is null.
                MatchNavigator.openSportOneMatch(it.context, model.next?.matchId, "")
            }
        }
    }
}
