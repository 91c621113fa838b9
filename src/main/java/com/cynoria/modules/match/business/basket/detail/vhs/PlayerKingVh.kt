/*
 * Renders a list card comparing two teams, with one tab for current-match figures and one for
 * season figures, chosen by the presenter's selectedIndex. Each bind styles the tabs, wires the
 * tab clicks, shows both teams' logos and names from matchInfo, and then rebuilds the stat rows
 * from itemData. A tab click only changes selectedIndex and calls selectClick, so the card changes
 * only when onBind runs again.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.view.NoDataView
import com.cynoria.modules.match.business.basket.detail.view.PlayerKingView

class PlayerKingVh(val context: Context, parent: ViewGroup) :
    BaseVh<PlayerKingPresenter>(context, parent, R.layout.player_king_vh_layout) {

    /**
     * A null presenter still binds: the season tab shows as selected, the logos and names are left
     * untouched, and the no-data placeholder is shown.
     */
    override fun onBind(presenter: PlayerKingPresenter?, position: Int) {
        // This is true only for a non-null presenter with selectedIndex 0; any other value, such
        // as 1, selects the season figures.
        val currentStatics = presenter != null && presenter.selectedIndex == 0

        // Both tabs are set on every bind because a reused holder may still carry the styling of
        // the opposite selection.
        if (currentStatics) {
            containerView?.findViewById<TextView>(R.id.switchCurrentMatch)!!.typeface = Typeface.DEFAULT_BOLD
            containerView?.findViewById<View>(R.id.currentMatchIndicator)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.switchTournamentMatch)!!.typeface = Typeface.DEFAULT
            containerView?.findViewById<View>(R.id.tournamentMatchIndicator)!!.visibility = View.GONE
        } else {
            containerView?.findViewById<TextView>(R.id.switchCurrentMatch)!!.typeface = Typeface.DEFAULT
            containerView?.findViewById<View>(R.id.currentMatchIndicator)!!.visibility = View.GONE
            containerView?.findViewById<TextView>(R.id.switchTournamentMatch)!!.typeface = Typeface.DEFAULT_BOLD
            containerView?.findViewById<View>(R.id.tournamentMatchIndicator)!!.visibility = View.VISIBLE
        }

        // Tapping the tab that is already active returns early, so selectClick fires only on a
        // real change; with a null presenter the click does nothing.
        containerView?.findViewById<View>(R.id.switchCurrentMatch)!!.setIntervalClickListener {
            if (presenter != null && presenter.selectedIndex == 0)
                return@setIntervalClickListener
            presenter?.selectedIndex = 0
            presenter?.selectClick?.invoke()
        }
        containerView?.findViewById<View>(R.id.switchTournamentMatch)!!.setIntervalClickListener {
            if (presenter != null && presenter.selectedIndex == 1)
                return@setIntervalClickListener
            presenter?.selectedIndex = 1
            presenter?.selectClick?.invoke()
        }

        presenter?.also {
            containerView?.findViewById<WebImageView>(R.id.leftTeamStaticsLogo)!!.setImageURI(it.matchInfo?.homeInfo?.logo?.url)
            containerView?.findViewById<TextView>(R.id.leftTeamStaticsName)!!.text = it.matchInfo?.homeInfo?.cnAlias
            containerView?.findViewById<TextView>(R.id.rightTeamStaticsName)!!.text = it.matchInfo?.awayInfo?.cnAlias
            containerView?.findViewById<WebImageView>(R.id.rightTeamStaticsLogo)!!.setImageURI(it.matchInfo?.awayInfo?.logo?.url)
        }
        // Tab 0 reads current_home_info and current_away_info; any other tab reads
        // season_home_info and season_away_info.
        val homeInfoModel = if (currentStatics) presenter?.itemData?.current_home_info else presenter?.itemData?.season_home_info
        val awayInfoModel = if (currentStatics) presenter?.itemData?.current_away_info else presenter?.itemData?.season_away_info
        // The container is cleared first so rows from an earlier bind of this reused holder don't
        // pile up.
        containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.removeAllViews()
        // The placeholder appears only when both sides are null; if just one side is null, the
        // rows are still built and pass null for that side.
        if (homeInfoModel == null && awayInfoModel == null) {
            containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.addView(
                NoDataView(
                    context
                )
            )
        } else {
            // Five rows are added in a fixed order (points, rebounds, assists, blocks, steals),
            // each passing the home value before the away value.
            val matchPoints = PlayerKingView(context)
            matchPoints.setViewData("场均得分", homeInfoModel?.points, awayInfoModel?.points)
            containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.addView(matchPoints)

            val matchBall = PlayerKingView(context)
            matchBall.setViewData("场均篮板", homeInfoModel?.rebounds, awayInfoModel?.rebounds)
            containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.addView(matchBall)

            val matchHelp = PlayerKingView(context)
            matchHelp.setViewData("场均助攻", homeInfoModel?.assists, awayInfoModel?.assists)
            containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.addView(matchHelp)

            val matchCap = PlayerKingView(context)
            matchCap.setViewData("场均盖帽", homeInfoModel?.blocks, awayInfoModel?.blocks)
            containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.addView(matchCap)

            val matchReboot = PlayerKingView(context)
            matchReboot.setViewData("场均抢断", homeInfoModel?.steals, awayInfoModel?.steals)
            containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.addView(matchReboot)
        }
    }
}
