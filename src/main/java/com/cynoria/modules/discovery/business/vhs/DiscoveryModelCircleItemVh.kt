/*
 * Binds one ball-circle card in the horizontal circle row. It shows the circle's name and feature
 * description, opens the circle detail by its id on tap, and reports a click event keyed by the
 * name. A null presenter or item data leaves the view as it was.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.ballcircle.BallCircleNavigator
import kotlinx.android.synthetic.main.discovery_model_circle_item_vh_layout.*

/**
 *
 * 类描述：球圈单个 item
 */

class DiscoveryModelCircleItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DiscoveryCirclePresenter>(
    context, parent, R.layout.discovery_model_circle_item_vh_layout
) {

    override fun onBind(item: DiscoveryCirclePresenter?, position: Int) {
        item?.itemData?.let { circleData ->
            // 设置标题和副标题
            ballCircleItemTitle.text = circleData.name
            // The title and subtitle take the raw values, including null. The analytics map below
            // turns a null name into an empty string, so the "title" key is present in every
            // report.
            ballCircleItemSubTitle.text = circleData.feature_des

            // 设置点击事件
            itemView.setIntervalClickListener {
                // 跳转到圈子
                BallCircleNavigator.openDetail(context, circleData.ball_circle_id)

                // 上报分析事件
                AnalyticsReporter.reportAnnotatedEvent(
                    "vzhan_data_module_ball_circle_click",
                    mapOf("title" to (circleData.name ?: ""))
                )
            }
        }
    }
}
