/*
 * Builds a row that shows one match report text with a leading dot colored by team side.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R

class HotMatchItemReportView(isHomeTeam: Boolean,report:String,context: Context?) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hot_match_item_report_view_layout, this)
        findViewById<View>(R.id.hotMatchItemReportDotView).apply {
            // Home-team reports get the common_bg_dd5b5b_radius3 background on the dot; reports
            // with isHomeTeam false get common_bg_1678fc_radius3.
            setBackgroundResource(
                if(isHomeTeam)  R.drawable.common_bg_dd5b5b_radius3
                else R.drawable.common_bg_1678fc_radius3
            )
        }
        findViewById<TextView>(R.id.hotMatchItemReportTextView).apply {
            text = report
        }
    }
}
