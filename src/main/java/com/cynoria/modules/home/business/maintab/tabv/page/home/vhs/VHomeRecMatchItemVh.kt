/*
 * Binds a hot-match card whose width is half the usable screen width. The card shows the
 * tournament name in its own colour, the formatted match time, the article count, and each team's
 * logo, name and score. A throttled tap routes to the match's url through SchemeRouter and records
 * an entrance event whose tracker depends on the sport.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.common.util.DateUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.v_home_top_rec_match_item_layout.*

class VHomeRecMatchItemVh(val context: Context, parent: ViewGroup) : BaseVh<HomeMatchPresenter>(
    context,
    parent,
    R.layout.v_home_top_rec_match_item_layout
) {


    override fun onBind(presenter: HomeMatchPresenter?, position: Int) {
        // Two cards share the screen width
        val params = vTopRecRootLayout.layoutParams
        // Example: on a 1080px-wide screen where 55dp is 165px, each card gets (1080 - 165) / 2 =
        // 457px, because integer division drops the half pixel.
        params.width = (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(55f)) / 2
        vTopRecRootLayout.layoutParams = params
        // The width is set before this check, so even a null presenter leaves the card sized.
        if (presenter == null) {
            return
        }
        val itemData = presenter.itemData
        itemData?.let {
            vHomeRecMatchTournament.setTextColor(ColorUtils.getColorInt(it.tournament_color))
            vHomeRecMatchTournament.text = "${it.tournament_name}"
            vHomeRecMatchTime.text = "${DateUtils.formatDayTime(it.match_time!!)}"
            vHomeRecMatchArticleView.text = "${it.dv_article_count}"
            vHomeRecMatchAwayLogo.setImageURI(it.away_team_logo)
            vHomeRecMatchAwayName.text = it.away_team_name
            vHomeRecMatchAwayScore.text =
                if (it.status == "1") "-" else it.away_show_score
            vHomeRecMatchHomeLogo.setImageURI(it.home_team_logo)
            vHomeRecMatchHomeName.text = it.home_team_name
            vHomeRecMatchHomeScore.text =
                if (it.status == "1") "-" else it.home_show_score
            itemView.setIntervalClickListener { view ->
                SchemeRouter.route(view.context, it.url)
                // A sport_id of "1" logs a soccer-detail entrance. Every other value, including
                // null, logs a basketball-detail entrance.
                if (it.sport_id == "1") {
                    EntranceTracker.trackSoccerDetailEntrance("方案列表-热门比赛")
                } else {
                    EntranceTracker.trackBasketDetailEntrance("方案列表-热门比赛")
                }
            }
        }
    }
}
