/*
 * Renders the substitution section of a match lineup item, handling the home and away sides
 * independently with the same steps. For each side, a null or empty substitution list hides both
 * the team header and the row container. Otherwise both are shown, the team logo and name are
 * loaded, and one LineupSubstitutionItemView is rebuilt per substitution. Each row gets the
 * presenter's substitutionView as its player-icon listener, so taps go back through the presenter.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.match.business.soccer.detail.view.LineupSubstitutionItemView

class LineupSubstitutionVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupSubstitutionPresenter>(context, parent, R.layout.lineup_substitution_layout) {

    override fun onBind(presenter: LineupSubstitutionPresenter?, position: Int) {
        // A null presenter or null item data returns early, leaving the views as the previous bind
        // set them.
        val listBean = presenter?.itemData ?: return
        val homeSubstituteInfo = listBean.homeSubstituteInfo
        // Null and empty lists are treated alike, so both layouts go to GONE and no rows are shown
        // for that side.
        if (homeSubstituteInfo.isNullOrEmpty()) {
            containerView?.findViewById<LinearLayout>(R.id.exchangeHomeTeamInfoLayout)?.visibility = View.GONE
            containerView?.findViewById<LinearLayout>(R.id.homeTeamExchangeLayout)?.visibility = View.GONE
        } else {
            containerView?.findViewById<LinearLayout>(R.id.exchangeHomeTeamInfoLayout)?.visibility = View.VISIBLE
            containerView?.findViewById<LinearLayout>(R.id.homeTeamExchangeLayout)?.visibility = View.VISIBLE
            val mTeamHeadPicHomeView =
                containerView?.findViewById<WebImageView>(R.id.exchangeHomeTeamIcon)
            val homeTeamInfo = listBean.homeTeamInfo
            mTeamHeadPicHomeView?.loadAvatar(homeTeamInfo?.logo?.url)
            val mTeamNameHomeView = containerView?.findViewById<TextView>(R.id.exchangeHomeTeamName)
            mTeamNameHomeView?.text = "${homeTeamInfo?.teamName}(主)"
            // Holders are reused, so clearing first is needed; without it a rebind would append a
            // second copy of every row.
            containerView?.findViewById<LinearLayout>(R.id.homeTeamExchangeLayout)?.removeAllViews()
            for (substitution in homeSubstituteInfo.indices) {
                val item = LineupSubstitutionItemView(itemView.context)
                item.setPlayerIconListener(presenter.substitutionView)
                // The boolean marks the side: true for home here, false for the away rows below.
                item.setData(homeSubstituteInfo[substitution], true)
                containerView?.findViewById<LinearLayout>(R.id.homeTeamExchangeLayout)?.addView(item)
            }
        }

        // The away side repeats the home steps with the away ids, data and a different name
        // suffix.
        val awaySubstituteInfo = listBean.awaySubstituteInfo
        if (awaySubstituteInfo.isNullOrEmpty()) {
            containerView?.findViewById<LinearLayout>(R.id.exchangeAwayTeamInfoLayout)?.visibility = View.GONE
            containerView?.findViewById<LinearLayout>(R.id.awayTeamExchangeLayout)?.visibility = View.GONE
        } else {
            containerView?.findViewById<LinearLayout>(R.id.exchangeAwayTeamInfoLayout)?.visibility = View.VISIBLE
            containerView?.findViewById<LinearLayout>(R.id.awayTeamExchangeLayout)?.visibility = View.VISIBLE
            val mTeamHeadPicHomeView =
                containerView?.findViewById<WebImageView>(R.id.exchangeAwayTeamIcon)
            val awayTeamInfo = listBean.awayTeamInfo
            mTeamHeadPicHomeView?.loadAvatar(awayTeamInfo?.logo?.url)
            val mTeamNameHomeView = containerView?.findViewById<TextView>(R.id.exchangeAwayTeamName)
            mTeamNameHomeView?.text = "${awayTeamInfo?.teamName}(客)"
            containerView?.findViewById<LinearLayout>(R.id.awayTeamExchangeLayout)?.removeAllViews()
            for (substitution in awaySubstituteInfo.indices) {
                val item = LineupSubstitutionItemView(itemView.context)
                item.setPlayerIconListener(presenter.substitutionView)
                item.setData(awaySubstituteInfo[substitution], false)
                containerView?.findViewById<LinearLayout>(R.id.awayTeamExchangeLayout)?.addView(item)
            }
        }

    }
}
