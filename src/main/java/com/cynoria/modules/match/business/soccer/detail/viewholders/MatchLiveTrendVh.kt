/*
 * Renders a live trend row. The home and away logos are set from their URL strings, then the trend
 * view gets the presenter's trend type, list and map.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.MatchLiveTrendView

/**
 * soccer live数据趋势
 */
class MatchLiveTrendVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchLiveTrendPresenter>(context, parent, R.layout.match_soccer_live_trend_presenter_layout) {

    override fun onBind(item: MatchLiveTrendPresenter?, position: Int) {
        containerView!!.findViewById<WebImageView>(R.id.matchLiveTrendHomeIcon)
            .setImageURI(item?.baseInfo?.homeInfo?.logo?.url)

        containerView!!.findViewById<WebImageView>(R.id.matchLiveTrendAwayIcon)
            .setImageURI(item?.baseInfo?.awayInfo?.logo?.url)

        containerView!!.findViewById<MatchLiveTrendView>(R.id.matchLiveTrendView)
            .setViewData(item?.trendType ?: 0, item?.trendList, item?.trendMap)
    }
}
