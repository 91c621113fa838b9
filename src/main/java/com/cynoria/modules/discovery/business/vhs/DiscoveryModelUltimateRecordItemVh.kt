/*
 * Binds one record card. It fills in the tournament, the formatted start time, an optional tag,
 * and a count tinted with the stat colour. The is_lock flag chooses between a VIP group and a
 * normal group; the normal group also shows the team names, with the stat's team highlighted. A
 * click routes to jump_url and then reports an analytics event. Every view is reset on each bind
 * because recycled holders keep their earlier state.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.cynoria.common.util.DateUtils
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter

/**
 * 成绩条目vh
 */
class DiscoveryModelUltimateRecordItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DiscoveryUltimateRecordItemPresenter>(
    context,
    parent,
    R.layout.discovery_model_ultimate_record_item_vh_layout
) {
    override fun onBind(presenter: DiscoveryUltimateRecordItemPresenter?, position: Int) {
        // A null presenter or null itemData returns before any view is touched, so a recycled
        // holder keeps whatever an earlier bind showed.
        val itemData = presenter?.itemData ?: return
        containerView.findViewById<TextView>(R.id.ultimateRecordTournament).text =
            itemData.match_info?.tournament
        containerView.findViewById<TextView>(R.id.ultimateRecordTime).text =
            DateUtils.formatMonthDayTime(itemData.match_info?.startTime)
        val statInfo = itemData.stat_info
        val tagText = statInfo?.tag_text
        // Both null and an empty tag hide the tag view. It uses INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        if (tagText.isNullOrEmpty()) {
            containerView.findViewById<TextView>(R.id.ultimateRecordTag).visibility =
                View.INVISIBLE
        } else {
            containerView.findViewById<TextView>(R.id.ultimateRecordTag).visibility =
                View.VISIBLE
            containerView.findViewById<TextView>(R.id.ultimateRecordTag).text =
                statInfo?.tag_text
        }
        // The count, the count text and the unit all use the same stat_info.color. The unit only
        // gets its colour here and its text is never set.
        containerView.findViewById<TextView>(R.id.ultimateRecordCount).text = statInfo?.count
        containerView.findViewById<TextView>(R.id.ultimateRecordCount)
            .setTextColor(
                parseColor(
                    statInfo?.color
                )
            )
        containerView.findViewById<TextView>(R.id.ultimateRecordCountText).text =
            statInfo?.count_text
        containerView.findViewById<TextView>(R.id.ultimateRecordCountText)
            .setTextColor(
                parseColor(
                    statInfo?.color
                )
            )
        containerView.findViewById<TextView>(R.id.ultimateRecordUnit)
            .setTextColor(
                parseColor(
                    statInfo?.color
                )
            )
        val isLock = itemData.is_lock
        // Only a value of exactly 1 locks the card. A null, 0 or any other value takes the normal
        // branch.
        if (isLock != null && isLock == 1) {
            //锁定时隐藏赛事并展示vip分组
            containerView.findViewById<TextView>(R.id.ultimateRecordTournament).visibility =
                View.GONE
            containerView.findViewById<Group>(R.id.ultimateRecordGroupVip).visibility =
                View.VISIBLE
            containerView.findViewById<Group>(R.id.ultimateRecordGroupNormal).visibility =
                View.INVISIBLE
        } else {
            //未锁定时展示普通分组数据
            containerView.findViewById<TextView>(R.id.ultimateRecordTournament).visibility =
                View.VISIBLE
            containerView.findViewById<Group>(R.id.ultimateRecordGroupVip).visibility =
                View.INVISIBLE
            containerView.findViewById<Group>(R.id.ultimateRecordGroupNormal).visibility =
                View.VISIBLE
            // Team names are written only in the unlocked branch. A locked card leaves them as
            // they were, inside the hidden normal group.
            containerView.findViewById<TextView>(R.id.ultimateRecordHomeName).text =
                itemData.match_info?.home_team_name
            containerView.findViewById<TextView>(R.id.ultimateRecordAwayName).text =
                itemData.match_info?.away_team_name
            // Only "home" highlights the home team. Any other value, null included, highlights the
            // away team. The other name is always reset to #333333 so that a highlight from a
            // recycled bind does not linger.
            if (statInfo?.belong_team == "home") {
                //是主队名字则设置颜色
                containerView.findViewById<TextView>(R.id.ultimateRecordHomeName).setTextColor(
                    parseColor(itemData.stat_info?.color)
                )
                containerView.findViewById<TextView>(R.id.ultimateRecordAwayName)
                    .setTextColor(Color.parseColor("#333333"))
            } else {
                //是客队名字则设置颜色
                containerView.findViewById<TextView>(R.id.ultimateRecordAwayName).setTextColor(
                    parseColor(statInfo?.color)
                )
                containerView.findViewById<TextView>(R.id.ultimateRecordHomeName)
                    .setTextColor(Color.parseColor("#333333"))
            }
        }
        // The listener is replaced on each bind and captures this bind's itemData, so a click
        // always routes the row currently shown.
        itemView.setIntervalClickListener {
            //跳转链接
            SchemeRouter.route(context, itemData.jump_url)
            //上报事件
            AnalyticsReporter.reportAnnotatedEvent("vzhan_data_module_record_click", emptyMap())
        }
    }

    /**
     * A null or empty colour, or a string that Color.parseColor cannot read, falls back to
     * #333333.
     */
    private fun parseColor(color: String?): Int = ColorUtils.getColorInt(color)
}
