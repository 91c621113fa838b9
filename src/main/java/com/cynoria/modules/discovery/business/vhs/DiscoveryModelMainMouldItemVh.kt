/*
 * Binds one tile from a presenter's itemData, filling five text views straight from its fields. A
 * tap on the whole item routes to jumpUrl and reports an analytics event carrying the tile's
 * title. A null item or itemData sets nothing, leaving the views as they were.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter

class DiscoveryModelMainMouldItemVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<DiscoveryMainMouldPresenter>(
    context,
    parent,
    R.layout.discovery_model_main_mould_item_vh_layout
) {

    override fun onBind(item: DiscoveryMainMouldPresenter?, position: Int) {
        item?.let {
            it.itemData?.let { itemData ->
                containerView.findViewById<TextView>(R.id.mainMouldTitle).text = itemData.title
                containerView.findViewById<TextView>(R.id.mainMouldSubTitle).text = itemData.subtitle
                containerView.findViewById<TextView>(R.id.mainMouldText).text = itemData.text
                containerView.findViewById<TextView>(R.id.mainMouldTextUnit).text = itemData.textUnit
                containerView.findViewById<TextView>(R.id.mainMouldSubText).text = itemData.subText
                itemView.setIntervalClickListener {
                    SchemeRouter.route(context, itemData.jumpUrl)
                    // orEmpty turns a null title into an empty string, so the event's parameter
                    // map always holds a non-null value.
                    AnalyticsReporter.instance.reportAnnotatedEvent(eventId = "vzhan_data_module_4_column_click", mapOf("title" to itemData.title.orEmpty()))
                }
            }

        }
    }
}
