/*
 * Binds one day of the date filter row into a TextView item. The label is built from the
 * presenter's timestamp, and the colours and background follow its isSelected flag. A click passes
 * the presenter back to its MatchDayFilterListener.
 */
package com.cynoria.modules.match.business.matchcommon.filter.dayfilter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.common.util.DateUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MatchCommonDayLineFilterVh(
    val context: Context, parent: ViewGroup
) : BaseVh<MatchDayFilterPresenter>(context, parent, R.layout.match_filter_common_date_filter_item) {

    private val unSelectColor = ContextCompat.getColor(context, R.color.c_666666)
    private val selectColor = ContextCompat.getColor(context, R.color.c_white)

    /**
     * The pattern omits the year, so days a year apart get the same text.
     */
    private val mDayFormatUtil = SimpleDateFormat("MM-dd")

    /**
     * Reads Calendar.DAY_OF_WEEK in the default time zone and maps it to a one-character Chinese
     * weekday name. The else branch returns null for any value outside the seven day constants.
     */
    private fun getWeek(time: Long?): String? {
        val cal = Calendar.getInstance()
        cal.time = time?.let { Date(it) }
        return when (cal[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> "一"
            Calendar.TUESDAY -> "二"
            Calendar.WEDNESDAY -> "三"
            Calendar.THURSDAY -> "四"
            Calendar.FRIDAY -> "五"
            Calendar.SATURDAY -> "六"
            Calendar.SUNDAY -> "日"
            else -> null
        }
    }

    override fun onBind(item: MatchDayFilterPresenter?, position: Int) {
        when (val view = itemView) {
            is TextView -> {
                view.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                val timestamp = item?.timestamp
                val week = getWeek(timestamp)
                // Today shows "今日"; any other day shows month-day plus the weekday in brackets,
                // e.g. a Tuesday, 3 March, gives "03-03(二)". A null timestamp leaves the text
                // null.
                view.text = run {
                    timestamp?.let {
                        if (DateUtils.isSameDayAsNow(it)) {
                            "今日"
                        } else mDayFormatUtil.format(it) + "(${week})"
                    }
                }

                // Each branch sets both the colour and the background, so a recycled view never
                // keeps the look of its previous item.
                if (item?.isSelected == true) {
                    view.setTextColor(selectColor)
                    view.setBackgroundResource(R.drawable.common_bg_da251c_radius_3)
                } else {
                    view.setTextColor(unSelectColor)
                    view.background = null
                }

                // The listener gets the presenter itself, so the receiver can read its timestamp
                // and change its selection.
                view.setOnClickListener {
                    item?.listener?.onDaySelected(item)
                    if (item?.label.isNullOrEmpty() && item?.alternateLabel.isNullOrEmpty()) {
                    }
                }
            }
        }
    }
}
