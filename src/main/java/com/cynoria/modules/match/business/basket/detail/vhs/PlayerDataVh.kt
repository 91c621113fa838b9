/*
 * Binds the player-statistics block for both teams, with the home logo and alias in the top header
 * and the away ones in the bottom header, each followed by a table of players. The presenter's
 * selectedIndex decides whether itemData's per-match lists or its season lists fill the tables.
 * Every bind empties each team's fixed and scroll layouts, then either shows the no-data view or
 * appends one PlayerFixedViewData and one PlayerScrollViewData per player.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.model.PlayerDataModel
import com.cynoria.modules.match.business.basket.detail.view.PlayerFixedViewData
import com.cynoria.modules.match.business.basket.detail.view.PlayerScrollViewData

class PlayerDataVh(
    val context: Context, parent
    : ViewGroup
) :
    BaseVh<PlayerDataPresenter>(context, parent, R.layout.player_data_vh_layout) {

    /**
     * Header text and logos change only when presenter is non-null. For a null presenter the
     * tables below are still cleared and switched to no-data.
     */
    override fun onBind(presenter: PlayerDataPresenter?, position: Int) {
        presenter?.apply {
            val homeTeamInfo = matchInfo?.homeInfo
            val awayTeamInfo = matchInfo?.awayInfo
            containerView.findViewById<WebImageView>(R.id.topTeamLogo)
                .setImageURI(homeTeamInfo?.logo?.url)
            containerView.findViewById<TextView>(R.id.topTeamName).text = homeTeamInfo?.cnAlias
            containerView.findViewById<WebImageView>(R.id.bottomTeamLogo)
                .setImageURI(awayTeamInfo?.logo?.url)
            containerView.findViewById<TextView>(R.id.bottomTeamName).text = awayTeamInfo?.cnAlias
        }
        val topTeamInfoList: List<PlayerDataModel>?
        val bottomTeamInfoList: List<PlayerDataModel>?
        // Index 0 shows this match's players, any other tab the season's
        if (presenter != null && presenter.selectedIndex == 0) {
            topTeamInfoList = presenter.itemData?.home_info
            bottomTeamInfoList = presenter.itemData?.away_info
        } else {
            topTeamInfoList = presenter?.itemData?.season_home_info
            bottomTeamInfoList = presenter?.itemData?.season_away_info
        }
        // Both layouts are emptied before the emptiness check, so switching from a tab with
        // players to one without leaves no stale rows behind the no-data view.
        containerView.findViewById<LinearLayout>(R.id.topPlayerFixedLayout).removeAllViews()
        containerView.findViewById<LinearLayout>(R.id.topPlayerScrollLayout).removeAllViews()
        if (topTeamInfoList.isNullOrEmpty()) {
            containerView.findViewById<View>(R.id.playerTopNoData).visibility = View.VISIBLE
            containerView.findViewById<LinearLayout>(R.id.playerTopDataLayout).visibility =
                View.GONE
        } else {
            containerView.findViewById<View>(R.id.playerTopNoData).visibility = View.GONE
            containerView.findViewById<LinearLayout>(R.id.playerTopDataLayout).visibility =
                View.VISIBLE
            // Here isNullOrEmpty has smart-cast the list to non-null. Each player adds one view to
            // the fixed layout and one to the scroll layout with the same index, so row n in both
            // is the same player. For three players, indices 0, 1 and 2 go to both layouts, six
            // views in all.
            topTeamInfoList.forEachIndexed { index, dataModel ->
                containerView.findViewById<LinearLayout>(R.id.topPlayerFixedLayout)
                    .addView(PlayerFixedViewData(context).apply {
                        setViewData(index, dataModel)
                    })
                containerView.findViewById<LinearLayout>(R.id.topPlayerScrollLayout)
                    .addView(PlayerScrollViewData(context).apply {
                        setViewData(index, dataModel)
                    })
            }
        }
        containerView.findViewById<LinearLayout>(R.id.bottomPlayerFixedLayout).removeAllViews()
        containerView.findViewById<LinearLayout>(R.id.bottomPlayerScrollLayout).removeAllViews()
        // The bottom table follows the same steps with the away list and is decided separately, so
        // one team can show players while the other shows no-data.
        if (bottomTeamInfoList.isNullOrEmpty()) {
            containerView.findViewById<View>(R.id.playerBottomNoData).visibility = View.VISIBLE
            containerView.findViewById<LinearLayout>(R.id.playerBottomDataLayout).visibility =
                View.GONE
        } else {
            containerView.findViewById<View>(R.id.playerBottomNoData).visibility = View.GONE
            containerView.findViewById<LinearLayout>(R.id.playerBottomDataLayout).visibility =
                View.VISIBLE
            bottomTeamInfoList.forEachIndexed { index, dataModel ->
                containerView.findViewById<LinearLayout>(R.id.bottomPlayerFixedLayout)
                    .addView(
                        PlayerFixedViewData(context).apply {
                            setViewData(index, dataModel)
                        }
                    )
                containerView.findViewById<LinearLayout>(R.id.bottomPlayerScrollLayout)
                    .addView(
                        PlayerScrollViewData(context).apply {
                            setViewData(index, dataModel)
                        }
                    )
            }
        }
    }

}
