/*
 * Shows one month as a grid of days that starts on Sunday. showMonth turns a Calendar into a list
 * of day Calendars padded with leading nulls, hands it to a new CalendarGridAdapter and forwards
 * day clicks to the listener set through setOnMatchDayClickListener.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.GridView
import com.cynoria.modules.R
import java.util.Calendar

class MatchMonthCalendarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    init {
        inflateLayout(context)
    }


    private var calendarAdapter: CalendarGridAdapter? = null

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.match_month_calendar_view, this)
    }

    /**
     * Changes the passed Calendar in place and leaves it on the month's last day; roll keeps month
     * and year fixed, so each clone is one day of the same month.
     */
    private fun createDayList(oneDayOfTheMonth: Calendar) = ArrayList<Calendar?>().also {
        var dayList = it
        oneDayOfTheMonth.set(Calendar.DAY_OF_MONTH, 1)
        val oneDay = oneDayOfTheMonth.clone() as Calendar
        val maximumDay = oneDayOfTheMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
        dayList.add(oneDay)
        if (maximumDay - 1 > 0)
            for (i in 0 until maximumDay - 1) {
                oneDayOfTheMonth.roll(Calendar.DAY_OF_MONTH, true)
                val day = oneDayOfTheMonth.clone() as Calendar

                dayList.add(day)

            }
        // DAY_OF_WEEK counts Sunday as 1, so a month starting on Wednesday (4) gets three leading
        // nulls, and a 30-day month then has 33 entries.
        val firstCanvasDayOfWeek = oneDay[Calendar.DAY_OF_WEEK] - 1
        if (firstCanvasDayOfWeek > 0)
            for (i in 0 until firstCanvasDayOfWeek) {
                dayList.add(0, null)
            }

    }


    fun showMonth(oneDayOfTheMonth: Calendar, couldSelect: Boolean) {
        val dayList = createDayList(oneDayOfTheMonth)
        // The listener is read at click time, so one set after showMonth still receives clicks.
        calendarAdapter = CalendarGridAdapter(context, couldSelect, dayList, object :
            DayClickCallback {
            override fun onDayClick(day: Calendar?) {
                matchDayListener?.onMatchDayClick(day)
            }

        })
        findViewById<GridView>(R.id.matchMonthCalendarGridView).adapter = calendarAdapter
    }

    private var matchDayListener: MatchDayClickListener? = null
    fun setOnMatchDayClickListener(listener: MatchDayClickListener) {
        this.matchDayListener = listener
    }

    /**
     * Does nothing until showMonth has created an adapter.
     */
    fun setSelectedCalendar(calendar: Calendar?) {
        calendarAdapter?.selectCalendar(calendar)
    }
}
