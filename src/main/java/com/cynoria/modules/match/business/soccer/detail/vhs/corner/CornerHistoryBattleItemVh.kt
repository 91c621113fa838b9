/*
 * Renders one past match in the corner history list: its date, tournament, team names and the
 * corner score as "home:away". After the texts are filled, the two team names are coloured by
 * comparing home and away corner counts and by checking whether the presenter's baseTeamId is the
 * home team. The three colours are read once per view holder and reused on every bind. Nothing is
 * bound when the presenter or its item data is null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.common.util.DateUtils
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class CornerHistoryBattleItemVh(
    val context: Context,
    parent: ViewGroup
) :
    BaseVh<CornerHistoryBattleItemPresenter>(context, parent, R.layout.corner_history_battle_item_vh_layout) {

    private val commonColor = ColorUtils.getColorInt(R.color.c_333333)

    private val redColor = ColorUtils.getColorInt(R.color.c_FF5048)

    private val blueColor = ColorUtils.getColorInt(R.color.c_43A000)

    /**
     * Returns 0 when either count is null, so a match with missing corner data is coloured like a
     * draw.
     */
    private fun compareInt(x : Int?, y : Int?) : Int {
        if (x != null && y != null) {
            return x.compareTo(y)
        }
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(presenter: CornerHistoryBattleItemPresenter?, position: Int) {
        presenter?.itemData?.let {
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleDate)!!.text = DateUtils.formatShortDateFromString(it.matchTime)
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleTournament)!!.text = it.tournamentName
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.text = it.homeTeamName
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleCorner)!!.text = "${it.homeCornerGoal}:${it.awayCornerGoal}"
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.text = it.awayTeamName

            // Negative means home took fewer corners, positive means home took more, and 0 is a
            // tie or missing data.
            val compareH = compareInt(it.homeCornerGoal, it.awayCornerGoal)
            // On a tie both names get the common colour, whichever team is the base team.
            if (compareH == 0) {
                containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.setTextColor(commonColor)
                containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.setTextColor(commonColor)
            } else if (compareH < 0){
                containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.setTextColor(if (it.homeTeamId == presenter.baseTeamId) {
                    blueColor
                } else {
                    commonColor
                })
                containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.setTextColor(if (it.homeTeamId == presenter.baseTeamId) {
                    commonColor
                } else {
                    redColor
                })
            } else {
                containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.setTextColor(if (it.homeTeamId == presenter.baseTeamId) {
                    redColor
                } else {
                    commonColor
                })
                containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.setTextColor(if (it.homeTeamId == presenter.baseTeamId) {
                    commonColor
                } else {
                    blueColor
                })
            }
        }
    }
}
