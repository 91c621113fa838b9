/*
 * Fills one shipment card from the presenter's itemData. The card shows the tournament name, start
 * time, team names, a scaled diff value and three current values. The diff_key field decides which
 * of the left, center or right columns is highlighted: that column gets the highlight background,
 * its icon and white text, while the other two get no background, hidden icons and grey text.
 * Tapping the card routes to jump_url and reports an analytics event.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.cynoria.common.util.DateUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.discovery_model_shipment_item_vh_layout.*
import java.util.Locale

//大数据：出货
class DiscoveryModelShipmentItemVh(val context: Context, parent: ViewGroup)
    : BaseVh<DiscoveryShipmentItemPresenter>(context, parent, R.layout.discovery_model_shipment_item_vh_layout) {
    private val colorWhite = Color.WHITE
    /**
     * Despite its name, this is the grey text color given to the two columns that are not
     * highlighted.
     */
    private val colorBlack = Color.parseColor("#939393")
    override fun onBind(item: DiscoveryShipmentItemPresenter?, position: Int) {
        // A null item or a null itemData returns before any view is touched, so a recycled row
        // keeps whatever it showed before.
        val itemData = item?.itemData ?: return
        // The listener is set again on every bind so the click uses the current itemData rather
        // than the data of an earlier bound item.
        itemView.setIntervalClickListener {
            SchemeRouter.route(context, itemData.jump_url)
            AnalyticsReporter.reportAnnotatedEvent("vzhan_data_module_shipment_click", mapOf())
        }
        val tournament = itemData.tournament
        shipmentTournament.text = tournament?.tournament_name
        // If formatting throws, the time text is left unchanged and binding carries on with the
        // other fields.
        try {
            shipmentTime.text = DateUtils.formatMonthDayTime(itemData.start_time)
        } catch (ignore: Exception) {
        }
        shipmentHomeTeamName.text = itemData.home_team_name
        shipmentAwayTeamName.text = itemData.away_team_name

        val zs = itemData.zs
        // The diff string is scaled by 100 and printed with no decimals. For example, "0.125"
        // becomes 12.5 and prints as "13"; a missing or unparsable value prints "0".
        val value = zs?.diff_value?.toFloatOrNull()?.times(100) ?: 0.0f
        // Locale.CHINA fixes the decimal separator as a dot, whatever the device locale is.
        shipmentValueView.text = String.format(Locale.CHINA, "%.0f", value)

        // A missing or unparsable value shows as "0.00"; "1.5" shows as "1.50".
        val lValue = zs?.current_left?.toFloatOrNull() ?: 0.0f
        shipmentLeftValue.text = String.format(Locale.CHINA, "%.2f", lValue)
        val mValue = zs?.current_middle?.toFloatOrNull() ?: 0.0f
        shipmentCenterValue.text = String.format(Locale.CHINA, "%.2f", mValue)
        val rValue = zs?.current_right?.toFloatOrNull() ?: 0.0f
        shipmentRightValue.text = String.format(Locale.CHINA, "%.2f", rValue)

        shipmentDiffText.text = zs?.diff_text

        // Only "left" and "right" select a side column; any other key, including null, highlights
        // the center. Each branch sets all three columns so no highlight is left over from an
        // earlier bind.
        when (zs?.diff_key) {
            "left" -> {
                shipmentLeftLayout.setBackgroundResource(R.drawable.common_bg_40a617_radius5)
                // A resource id of 0 clears the background.
                shipmentCenterLayout.setBackgroundResource(0)
                shipmentRightLayout.setBackgroundResource(0)
                shipmentLeftIcon.visibility = View.VISIBLE
                shipmentCenterIcon.visibility = View.GONE
                shipmentRightIcon.visibility = View.GONE
                shipmentLeftValue.setTextColor(colorWhite)
                shipmentCenterValue.setTextColor(colorBlack)
                shipmentRightValue.setTextColor(colorBlack)
            }
            "right" -> {
                shipmentLeftLayout.setBackgroundResource(0)
                shipmentCenterLayout.setBackgroundResource(0)
                shipmentRightLayout.setBackgroundResource(R.drawable.common_bg_40a617_radius5)
                shipmentLeftIcon.visibility = View.GONE
                shipmentCenterIcon.visibility = View.GONE
                shipmentRightIcon.visibility = View.VISIBLE
                shipmentLeftValue.setTextColor(colorBlack)
                shipmentCenterValue.setTextColor(colorBlack)
                shipmentRightValue.setTextColor(colorWhite)
            }
            else -> {
                shipmentLeftLayout.setBackgroundResource(0)
                shipmentCenterLayout.setBackgroundResource(R.drawable.common_bg_40a617_radius5)
                shipmentRightLayout.setBackgroundResource(0)
                shipmentLeftIcon.visibility = View.GONE
                shipmentCenterIcon.visibility = View.VISIBLE
                shipmentRightIcon.visibility = View.GONE
                shipmentLeftValue.setTextColor(colorBlack)
                shipmentCenterValue.setTextColor(colorWhite)
                shipmentRightValue.setTextColor(colorBlack)
            }
        }
    }

}
