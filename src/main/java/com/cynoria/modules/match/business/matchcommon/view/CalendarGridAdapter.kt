/*
 * Lays out one month's days for a GridView, one TextView cell per entry of the day list, where a
 * null entry is a blank leading cell. The selected day is kept here and compared by calendar date
 * at bind time; selectCalendar stores it and rebinds every cell. When couldSelect is true, a tap
 * selects the day before it reaches the callback, so the highlight has already moved.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import java.util.Calendar

/**
 * The day cells of one month for a GridView: a null entry is a blank cell before the first day.
 * When [couldSelect] is true a tapped day becomes the selected one and is reported to [callback].
 */
class CalendarGridAdapter(
    private val context: Context,
    private val couldSelect: Boolean,
    private val days: List<Calendar?>,
    private val callback: DayClickCallback?
) : BaseAdapter() {

    /**
     * Null means no day is highlighted.
     */
    private var selected: Calendar? = null

    fun selectCalendar(calendar: Calendar?) {
        selected = calendar
        notifyDataSetChanged()
    }

    private fun isSameDay(a: Calendar?, b: Calendar?): Boolean {
        if (a == null || b == null) return false
        // Year plus day-of-year ignores the time of day, so 09:00 and 23:00 on one date match; a
        // null on either side never matches.
        return a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.DAY_OF_YEAR] == b[Calendar.DAY_OF_YEAR]
    }

    override fun getCount(): Int = days.size

    override fun getItem(position: Int): Calendar? = days[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled cells are reused only when they are TextViews, which are the only views this
        // adapter creates.
        val cell = (convertView as? TextView) ?: TextView(context).apply {
            gravity = Gravity.CENTER
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(36f))
        }
        val day = days[position]
        // A recycled cell may have been a clickable day, so a blank cell must clear its text and
        // click handler.
        if (day == null) {
            cell.text = ""
            cell.setOnClickListener(null)
            cell.isClickable = false
            return cell
        }
        cell.text = day[Calendar.DAY_OF_MONTH].toString()
        // Selection beats couldSelect for the colours: the selected cell is always white on blue.
        val isSelected = isSameDay(day, selected)
        cell.setTextColor(
            when {
                isSelected -> Color.WHITE
                couldSelect -> Color.parseColor("#333333")
                else -> Color.parseColor("#BBBBBB")
            }
        )
        cell.setBackgroundColor(if (isSelected) Color.parseColor("#2F86F6") else Color.TRANSPARENT)
        // Without couldSelect, every day is drawn grey and ignores taps.
        if (couldSelect) {
            cell.setOnClickListener {
                selectCalendar(day)
                callback?.onDayClick(day)
            }
        } else {
            cell.setOnClickListener(null)
            cell.isClickable = false
        }
        return cell
    }
}
