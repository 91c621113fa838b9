/*
 * A LinearLayout row that inflates its layout into itself when created; setViewData fills a title
 * plus a value and a tint text for each of the left and right sides.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R

class StrengthDataItemView(context: Context?) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.strength_data_item_view_layout, this)
    }

    /**
     * The views are looked up again on each call, so calling this again on the same row replaces
     * all five texts.
     */
    fun setViewData(title: String?, leftData: String?, leftTint: String?, rightData: String?, rightTint: String) {
        findViewById<TextView>(R.id.strengthTitle).text = title
        findViewById<TextView>(R.id.strengthLeftData).text = leftData
        findViewById<TextView>(R.id.strengthLeftTint).text = leftTint
        findViewById<TextView>(R.id.strengthRightData).text = rightData
        findViewById<TextView>(R.id.strengthRightTint).text = rightTint
    }
}
