package com.cynoria.modules.match.business.matchcommon.view

import java.util.Calendar

/** Told by [MatchMonthCalendarView] which day of the month was picked. */
interface MatchDayClickListener {
    fun onMatchDayClick(day: Calendar?)
}
