/*
 * Binds a basketball team statistics card in a recycler list: the header shows both teams' logos
 * and names from the presenter's match info, and the row container is rebuilt on every bind from
 * the presenter's statistic entries. Entries are picked out by exact show-name text and joined
 * into paired rows, and the rest are appended one per row. The presenter's isExpanded flag caps
 * the row count and sets the fold label, arrow and bar visibility. A click on the fold bar flips
 * the flag and reports it through foldClick.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.view.BasketTeamStaticsItemView
import com.cynoria.modules.match.business.basket.detail.view.NoDataView
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveStatic
import com.cynoria.modules.match.business.soccer.detail.view.PlaceHolderView

class BasketTeamStaticsVh(val context: Context, parent: ViewGroup) : BaseVh<BasketTeamStaticsPresenter>(
    context,
    parent,
    R.layout.basket_team_statics_vh_layout
) {
    override fun onBind(presenter: BasketTeamStaticsPresenter?, position: Int) {
        presenter?.let {
            val homeTeam = presenter.matchInfo?.homeInfo
            val awayTeam = presenter.matchInfo?.awayInfo
            containerView?.findViewById<WebImageView>(R.id.leftTeamStaticsLogo)?.setImageURI(homeTeam?.logo?.url)
            containerView?.findViewById<TextView>(R.id.leftTeamStaticsName)?.text = homeTeam?.cnAlias
            containerView?.findViewById<TextView>(R.id.rightTeamStaticsName)?.text = awayTeam?.cnAlias
            containerView?.findViewById<WebImageView>(R.id.rightTeamStaticsLogo)?.setImageURI(awayTeam?.logo?.url)

        }
        // Rows are cleared on every bind, even without a presenter, because the holder is reused
        // and all rows are added again below; otherwise earlier rows would stay.
        containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.removeAllViews()
        val itemData = presenter?.itemData as List<MatchSoccerDetailLiveStatic>?
        if (presenter != null && itemData?.isNotEmpty() == true) {
             var t2GoalPct: MatchSoccerDetailLiveStatic? = null
             var t2Shot: MatchSoccerDetailLiveStatic? = null
             var t3GoalPct: MatchSoccerDetailLiveStatic? = null
             var t3Shot: MatchSoccerDetailLiveStatic? = null

             var ftGoalPct: MatchSoccerDetailLiveStatic? = null
             var ftShot: MatchSoccerDetailLiveStatic? = null
            // Each pair slot is set by exact show name; for a repeated name the last entry wins,
            // and other names are left for the plain rows.
            itemData.forEach {
                when (it.showName) {
                    "投篮命中率" ->  t2GoalPct = it
                    "投篮命中" ->  t2Shot = it
                    "三分命中率" ->  t3GoalPct = it
                    "三分球命中" -> t3Shot = it
                    "二分命中率" ->  ftGoalPct = it
                    "二分球命中" -> ftShot = it
                }
            }
            // A paired row is added only when both entries exist, with the percentage entry passed
            // first; pairs are added in fixed order: t2, t3, ft, then the one matched in the
            // second pass.
            t2GoalPct?.let { t2GoalPct ->
                t2Shot?.let { t2Shot ->
                    val ftStaticsItemView = BasketTeamStaticsItemView(context, null)
                    ftStaticsItemView.setTeamData(t2GoalPct, t2Shot)
                    containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.addView(ftStaticsItemView)
                }
            }
            t3Shot?.let { t3Shot ->
                t3GoalPct?.let { t3GoalPct ->
                    val t3StaticsItemView = BasketTeamStaticsItemView(context, null)
                    t3StaticsItemView.setTeamData(t3GoalPct, t3Shot)
                    containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.addView(t3StaticsItemView)
                }
            }
            ftShot?.let { ftShot ->
                ftGoalPct?.let { ftGoalPct ->
                    val ftStaticsItemView = BasketTeamStaticsItemView(context, null)
                    ftStaticsItemView.setTeamData(ftGoalPct, ftShot)
                    containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.addView(ftStaticsItemView)
                }
            }

            var dianqiu: MatchSoccerDetailLiveStatic? = null
            var dunqiu: MatchSoccerDetailLiveStatic?  = null
            // A second pass fills one more pair the same way.
            itemData.forEach {
                if (it.showName == "罚球命中率" ) {
                    dianqiu = it
                }
                if (it.showName == "罚球命中" ) {
                    dunqiu = it
                }
            }
            dianqiu?.let { dianqiu ->
                dunqiu?.let { dunqiu ->
                    val dangyaoItemView = BasketTeamStaticsItemView(context, null)
                    dangyaoItemView.setTeamData(dianqiu, dunqiu)
                    containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.addView(dangyaoItemView)
                }
            }
            // Entries whose show name is none of the eight pair names get one row each, in list
            // order; a pair entry whose partner is missing is shown nowhere.
            val allStaticsItems = arrayListOf<MatchSoccerDetailLiveStatic>()
            itemData.forEach {
                if (it.showName != "投篮命中率" && it.showName != "投篮命中" && it.showName != "三分命中率"
                    && it.showName != "三分球命中" && it.showName != "二分命中率" && it.showName != "二分球命中" && it.showName !="罚球命中率" && it.showName !="罚球命中"
                ) {
                    allStaticsItems.add(it)
                }
            }
            allStaticsItems.forEach {
                // When expanded, return@forEach skips just the current entry, so once the
                // container holds 7 children, pair rows included, all later entries are skipped.
                // Example: 4 pair rows and 5 plain entries leave 3 plain rows, 7 children in all.
                if (presenter.isExpanded && (containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.childCount ?: 0) >=7 ) return@forEach
                val basketStaticsView = BasketTeamStaticsItemView(context, null)
                basketStaticsView.setTeamData(it)
                containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.addView(basketStaticsView)
            }
            // Label text and arrow rotation follow isExpanded: 0 degrees when true, 180 when
            // false.
            if (presenter.isExpanded) {
                containerView?.findViewById<TextView>(R.id.dataFoldText)?.text = "更多数据"
                containerView?.findViewById<ImageView>(R.id.dataFoldImage)?.rotation = 0f
            } else {
                containerView?.findViewById<TextView>(R.id.dataFoldText)?.text = "收起数据"
                containerView?.findViewById<ImageView>(R.id.dataFoldImage)?.rotation = 180f
            }
            // When expanded with fewer than 7 children nothing was cut off, so the fold bar is
            // hidden and a PlaceHolderView sized from 10dp is appended; in every other case the
            // bar is shown.
            if (presenter.isExpanded && (containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.childCount ?: 0) <7 ) {
                containerView?.findViewById<LinearLayout>(R.id.dataFoldLayout)?.visibility = View.GONE
                containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.addView(PlaceHolderView(context, DpiUtil.dp2px(10f), ViewGroup.LayoutParams.MATCH_PARENT))
            } else {
                containerView?.findViewById<LinearLayout>(R.id.dataFoldLayout)?.visibility = View.VISIBLE
            }
            // The flag is toggled before foldClick, so the callback receives the new state; this
            // listener changes no views itself.
            containerView?.findViewById<View>(R.id.dataFoldLayout)?.setIntervalClickListener {
                presenter.toggleExpanded()
                presenter.foldClick(presenter.isExpanded)
            }
        } else {
            containerView?.findViewById<LinearLayout>(R.id.teamStaticsLayout)?.addView(NoDataView(context))
        }
    }
}
