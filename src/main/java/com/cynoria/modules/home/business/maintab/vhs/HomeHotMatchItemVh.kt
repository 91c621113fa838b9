package com.cynoria.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.home_hot_match_item_vh.*

class HomeHotMatchItemVh(val context: Context, parent: ViewGroup): BaseVh<HomeHotMatchItemPresenter>(
    context, parent, R.layout.home_hot_match_item_vh) {
    override fun onBind(t: HomeHotMatchItemPresenter?, position: Int) {
        // Each card is 76 dp narrower than the value from ScreenUtils.getScreenWidth(), so on a 1080 px result at density
        // 3 a card is 852 px wide.
        itemView.layoutParams.width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(76f)

        t?.itemData?.let {
            homeHotMatchTournamentName.text = it.tournament?.tournament_name
            homeHotMatchTimeView.text = it.match_time
            hotMatchHomeTeamIcon.setImageURI(it.home_team_logo)
            hotMatchHomeTeamName.text = it.home_team_name
            hotMatchAwayTeamIcon.setImageURI(it.away_team_logo)
            hotMatchAwayTeamName.text = it.away_team_name
            // A null report_num is concatenated as the text "null".
            homeHotMatchReportCountView.text = "绝密情报" + it.report_num + "条"

            it.report_info.let {
                homeHotMatchReportTitleView.text = it?.title
                hotMatchReportContent.text = it?.content
            }

            // The listener is attached only when report_jump_url is non-empty, and the click routes
            // to report_jump_url. The previous item's listener is dropped first, so a recycled card
            // without one does not open the previous item's report.
            itemView.setOnClickListener(null)
            it.report_jump_url?.let { url ->
                if (url.isNotEmpty()) {
                    itemView.setIntervalClickListener { _ ->
                        SchemeRouter.route(context, url)
                    }
                }
            }
        }
    }
}
