/*
 * Binds one chart cell from a presenter's itemData: a title, a dash-prefixed subtitle and two
 * labelled counts. A tap routes to the item's jump URL and reports an analytics event. When the
 * item or its itemData is null nothing is set, so the views keep whatever they last showed.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter

class DiscoveryModelJcChartItemVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<DiscoveryJcChartPresenter>(
    context,
    parent,
    R.layout.discovery_model_jc_chart_item_vh_layout
) {

    override fun onBind(item: DiscoveryJcChartPresenter?, position: Int) {
        item?.let {
            it.itemData?.let { itemData ->
                containerView.findViewById<TextView>(R.id.jcChartTitle).text = itemData.title
                containerView.findViewById<TextView>(R.id.jcChartSubTitle).text =
                    " - " + itemData.subtitle
                containerView.findViewById<TextView>(R.id.jcChartNowText).text =
                    itemData.first_row_text
                // Counts get the "场" suffix appended to their string form, so a first_row_number
                // of 12 shows as "12场".
                containerView.findViewById<TextView>(R.id.jcChartNowValue).text =
                    itemData.first_row_number.toString() + "场"
                containerView.findViewById<TextView>(R.id.jcChartHistoryText).text =
                    itemData.second_row_text
                containerView.findViewById<TextView>(R.id.jcChartHistoryValue).text =
                    itemData.second_row_number.toString() + "场"
                // Only the first count is recoloured, from a colour value resolved through
                // ColorUtils. The second count keeps the colour given by the layout.
                containerView.findViewById<TextView>(R.id.jcChartNowValue).setTextColor(
                    ColorUtils.getColorInt(itemData.first_row_number_color)
                )
                // The listener covers the whole item view. Routing runs before the event is
                // reported, and the event carries no parameters.
                itemView.setIntervalClickListener {
                    SchemeRouter.route(context, itemData.jump_url)
                    AnalyticsReporter.instance.reportAnnotatedEvent(eventId = "vzhan_data_module_jc_click", emptyMap())
                }
            }
        }
    }
}
