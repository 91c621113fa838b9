package com.cynoria.modules.match.business.matchcommon.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cynoria.modules.R
import java.util.Calendar
import java.util.Locale

/**
 * The month calendar the match lists open from their date strip. [isPast] lists (results) offer
 * the days up to today, the others (schedule) today and later; [type] 1 (followed matches) offers
 * every day. The opening day ([year], zero-based [month], [day]) is shown selected; a picked day
 * goes to [callback], and so does a cancel (back key, outside tap or the cancel button).
 */
class MatchDatePickDialog @JvmOverloads constructor(
    context: Context,
    private val isPast: Boolean,
    private val callback: DatePickCallback,
    year: Int,
    month: Int,
    day: Int,
    private val type: Int = 0
) : Dialog(context) {

    private val selected: Calendar = Calendar.getInstance().apply { set(year, month, day) }
    private val shownMonth: Calendar = selected.clone() as Calendar

    init {
        setOnCancelListener {
            callback.onCancel(this)
            callback.onDismiss(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.match_date_pick_dialog)
        findViewById<MatchMonthCalendarView>(R.id.matchDatePickCalendar).setOnMatchDayClickListener(object : MatchDayClickListener {
            override fun onMatchDayClick(day: Calendar?) {
                day ?: return
                if (!isSelectable(day)) {
                    findViewById<MatchMonthCalendarView>(R.id.matchDatePickCalendar).setSelectedCalendar(selected)
                    return
                }
                selected.timeInMillis = day.timeInMillis
                val y = day[Calendar.YEAR]
                val m = day[Calendar.MONTH]
                val d = day[Calendar.DAY_OF_MONTH]
                callback.onDateSelected(this@MatchDatePickDialog, y, m, d)
                callback.onDatePicked(this@MatchDatePickDialog, y, m, d)
            }
        })
        findViewById<View>(R.id.matchDatePickPrev).setOnClickListener { moveMonth(-1) }
        findViewById<View>(R.id.matchDatePickNext).setOnClickListener { moveMonth(1) }
        findViewById<View>(R.id.matchDatePickToday).setOnClickListener {
            shownMonth.timeInMillis = System.currentTimeMillis()
            showMonth()
        }
        findViewById<View>(R.id.matchDatePickCancel).setOnClickListener { cancel() }
        showMonth()
    }

    /** Whether [day] may be picked: see the class comment. */
    fun isSelectable(day: Calendar): Boolean {
        if (type == 1) return true
        val today = Calendar.getInstance()
        val dayKey = day[Calendar.YEAR] * 1000 + day[Calendar.DAY_OF_YEAR]
        val todayKey = today[Calendar.YEAR] * 1000 + today[Calendar.DAY_OF_YEAR]
        return if (isPast) dayKey <= todayKey else dayKey >= todayKey
    }

    private fun moveMonth(offset: Int) {
        shownMonth.set(Calendar.DAY_OF_MONTH, 1)
        shownMonth.add(Calendar.MONTH, offset)
        showMonth()
    }

    private fun showMonth() {
        findViewById<TextView>(R.id.matchDatePickTitle).text = String.format(
            Locale.CHINA, "%04d年%02d月", shownMonth[Calendar.YEAR], shownMonth[Calendar.MONTH] + 1
        )
        val calendarView = findViewById<MatchMonthCalendarView>(R.id.matchDatePickCalendar)
        calendarView.showMonth(shownMonth.clone() as Calendar, true)
        calendarView.setSelectedCalendar(selected)
    }
}
