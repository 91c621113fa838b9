/*
 * Binds one entry of the module grid: an icon, a label, a tap that routes to the entry's jump URL
 * and reports the label, and an optional corner badge. The badge kind comes from bubbleType: "1"
 * shows text, "2" shows an image, and anything else hides both. When item data is present, every
 * branch sets the visibility of both badge views, so a reused view never keeps a badge from an
 * earlier bind.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.discovery_module_column_item_vh_layout.*

/**
 *
 * 类描述：10大模块单个item
 */

class DiscoveryModelColumnItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DiscoveryColumnPresenter>(
    context, parent, R.layout.discovery_module_column_item_vh_layout
) {

    override fun onBind(item: DiscoveryColumnPresenter?, position: Int) {
        // The icon URL is read through a safe call, so a missing icon object passes null to
        // setImageURI instead of throwing.
        item?.itemData?.let { columnData ->
            // 加载 icon
            moduleColumnItemImage.setImageURI(columnData.icon?.url)

            // 设置文本
            moduleColumnItemName.text = columnData.column_type_text

            // 设置点击事件
            itemView.setIntervalClickListener {
                // 路由跳转
                SchemeRouter.route(context, columnData.jump_url)

                // 上报分析事件
                AnalyticsReporter.reportAnnotatedEvent(
                    "vzhan_data_module_10_column_click",
                    mapOf("column_name" to (columnData.column_type_text ?: ""))
                )
            }

            // 设置角标
            if (columnData.bubbleType == "1") {
                // 文本角标
                moduleColumnImgTag.visibility = View.GONE
                // A text badge needs text that is neither null nor empty. For example, bubbleType
                // "1" with bubbleText "" hides the text badge too, and the image badge is already
                // hidden, so no badge shows.
                if (columnData.bubbleText != null && columnData.bubbleText!!.isNotEmpty()) {
                    moduleColumnTextTag.text = columnData.bubbleText
                    moduleColumnTextTag.visibility = View.VISIBLE
                } else {
                    moduleColumnTextTag.visibility = View.GONE
                }
            } else if (columnData.bubbleType == "2") {
                // 图片角标
                moduleColumnTextTag.visibility = View.GONE
                // The image badge follows the same rule: a null or empty bubbleImg hides it. The
                // view is made visible before its image URI is set.
                if (columnData.bubbleImg != null && columnData.bubbleImg!!.isNotEmpty()) {
                    moduleColumnImgTag.visibility = View.VISIBLE
                    moduleColumnImgTag.setImageURI(columnData.bubbleImg)
                } else {
                    moduleColumnImgTag.visibility = View.GONE
                }
            } else {
                // 无角标
                moduleColumnTextTag.visibility = View.GONE
                // Both views are hidden for any unmatched bubbleType, including null.
                moduleColumnImgTag.visibility = View.GONE
            }
        }
    }
}
