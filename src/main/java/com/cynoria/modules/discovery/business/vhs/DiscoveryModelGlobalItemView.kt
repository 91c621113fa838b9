/*
 * Binds one streak-ranking entry. It shows the team name and text from the item data, then picks
 * an icon and title from the presenter's type. A tap routes to the jump URL and reports the type.
 * Nothing is bound when item data is null, and the type is read from the presenter, not from the
 * item data.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.discovery_model_golbal_item_vh_layout.*

/**
 *
 * 类描述：连红单个item
 */

class DiscoveryModelGlobalItemView(
    val context: Context,
    parent: ViewGroup
) : BaseVh<GlobalItemPresenter>(
    context, parent, R.layout.discovery_model_golbal_item_vh_layout
) {

    override fun onBind(item: GlobalItemPresenter?, position: Int) {
        // The type selects the board: "1" is 连胜榜 and "2" is 连赢榜. Any other value, such as "3" or
        // "", falls through to 连大球榜, so an unknown type is still shown rather than hidden.
        item?.itemData?.let { globalData ->
            // 设置球队名称
            globalItemTeamName.text = globalData.team_name

            // 设置文本
            globalItemText.text = globalData.text

            // 根据类型设置图标和标题
            when (item.type) {
                "1" -> {
                    // 连胜榜
                    globalItemIcon.setImageResource(R.mipmap.golbal_win)
                    // Each branch sets both the icon and the title, so a reused view never mixes
                    // two boards.
                    globalItemTitle.text = "连胜榜"
                }
                "2" -> {
                    // 连赢榜
                    globalItemIcon.setImageResource(R.mipmap.golabl_pan_win)
                    globalItemTitle.text = "连赢榜"
                }
                else -> {
                    // 连大球榜
                    globalItemIcon.setImageResource(R.mipmap.golabl_goal_win)
                    // The analytics event below puts item.type under the "position" key, not the
                    // adapter position argument passed to onBind.
                    globalItemTitle.text = "连大球榜"
                }
            }

            // 设置点击事件
            itemView.setIntervalClickListener {
                // 路由跳转
                SchemeRouter.route(context, globalData.jump_url)

                // 上报分析事件
                AnalyticsReporter.reportAnnotatedEvent(
                    "vzhan_data_module_global_click",
                    mapOf("position" to item.type)
                )
            }
        }
    }
}
