/*
 * Shows one result type as a coloured dot with a text label, next to a percentage. Each
 * constructor inflates the layout once. setViewData then looks up the child views by id on every
 * call and overwrites their background and text. The view keeps no fields of its own.
 */
package com.cynoria.modules.mine.business.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R

class PersonStatisticsTypeView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as the root makes the layout's views children of this LinearLayout,
        // which lets findViewById below reach them.
        LayoutInflater.from(context)
            .inflate(R.layout.person_statistics_type_view_layout, this)
    }

    /**
     * @param type 1:红 2:走 3:黑
     */
    fun setViewData(type: Int, ratioResult: Int?) {
        // A type other than 1, 2 or 3 matches no branch, so the dot and label keep whatever they
        // showed before.
        when (type) {
            3 -> {
                // 黑
                findViewById<View>(R.id.personStatisticsDotView).setBackgroundResource(R.drawable.common_bg_f3f3f3_radius3)
                findViewById<TextView>(R.id.personStatisticsTypeView).text = "黑"
            }
            2 -> {
                // 走
                findViewById<View>(R.id.personStatisticsDotView).setBackgroundResource(R.drawable.common_bg_4b86ee_radius3)
                findViewById<TextView>(R.id.personStatisticsTypeView).text = "走"
            }
            1 -> {
                // 红
                findViewById<View>(R.id.personStatisticsDotView).setBackgroundResource(R.drawable.common_bg_dd5b5b_radius3)
                findViewById<TextView>(R.id.personStatisticsTypeView).text = "红"
            }
        }
        if (ratioResult == null) {
            findViewById<TextView>(R.id.personStatisticsRatioView).text = "--"
        } else {
            // The value is printed as given with a literal percent sign appended, so 45 shows as
            // 45%; it is not multiplied by 100.
            findViewById<TextView>(R.id.personStatisticsRatioView).text = String.format("%d%%", ratioResult)
        }
    }
}
