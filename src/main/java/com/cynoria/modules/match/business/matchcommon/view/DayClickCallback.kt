package com.cynoria.modules.match.business.matchcommon.view

import java.util.Calendar

/** Told by [CalendarGridAdapter] which day cell was tapped. */
interface DayClickCallback {
    fun onDayClick(day: Calendar?)
}
