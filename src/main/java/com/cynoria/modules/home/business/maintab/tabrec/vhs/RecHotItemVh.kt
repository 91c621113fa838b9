/*
 * Binds one hot-match card from the presenter's HomeHotMatch: tournament name, match time, both
 * teams' logos and names, the report count, and the report's title, content and header image.
 * Tapping the card routes to its report URL and records a match-detail tracking event.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.MatchTracker
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.home.business.maintab.model.HomeHotMatch

class RecHotItemVh(context: Context, parent: ViewGroup) :BaseVh<RecHotItemPresenter>(context, parent,R.layout.rec_hot_item_vh_layout) {
    val context = context


    override fun onBind(item: RecHotItemPresenter?, position: Int) {
        // When the presenter or its data is null, nothing is rebound, so a recycled holder keeps
        // the previous match's text, images and click listener.
        item?.let {
            val itemData = it.getItemData()
            itemData?.let {
                // Null nested fields, such as tournament or report_info, give null text, which
                // TextView shows as empty.
                containerView.findViewById<TextView>(R.id.homeHotMatchTournamentName).text =  itemData.tournament?.tournament_name
                containerView.findViewById<TextView>(R.id.homeHotMatchTimeView).text = itemData.match_time
                containerView.findViewById<WebImageView>(R.id.hotMatchHomeTeamIcon).setImageURI(itemData.home_team_logo)
                containerView.findViewById<TextView>(R.id.hotMatchHomeTeamName).text = itemData.home_team_name
                containerView.findViewById<WebImageView>(R.id.hotMatchAwayTeamIcon).setImageURI(itemData.away_team_logo)
                containerView.findViewById<TextView>(R.id.hotMatchAwayTeamName).text = itemData.away_team_name
                // The count text is built by concatenating report_num between two fixed literals,
                // not from a string resource.
                containerView.findViewById<TextView>(R.id.homeHotMatchReportCountView).text = "绝密情报" + itemData.report_num + "条"
                containerView.findViewById<TextView>(R.id.homeHotMatchReportTitleView).text = itemData.report_info?.title
                containerView.findViewById<TextView>(R.id.hotMatchReportContent).text = itemData.report_info?.content
                containerView.findViewById<WebImageView>(R.id.title_bg_img).setImageURI(itemData.report_info?.background_img)

                // The click listener is set only when report_jump_url, the route it opens, is
                // non-empty.
                if (!TextUtils.isEmpty(itemData.report_jump_url)) {
                    // The listener is removed when a recycled holder's new item has an
                    // empty report_jump_url, so it never keeps the previous item's click target.
                    itemView.setIntervalClickListener {
                        // Routing uses the itemData captured at bind time. The tracking call runs
                        // after it, with a fixed page label and the match's match_id.
                        SchemeRouter.route(context, itemData.report_jump_url)
                        MatchTracker.trackMatchDetail("首页-热门情报比赛", itemData.match_id)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }

        }
    }

}
