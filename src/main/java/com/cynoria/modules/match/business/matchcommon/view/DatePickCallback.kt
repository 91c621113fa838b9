package com.cynoria.modules.match.business.matchcommon.view

import android.app.Dialog

/**
 * Told by [MatchDatePickDialog] which day was picked (month zero-based, as in Calendar) or that the
 * picker was cancelled. The lists name the pick differently; each overrides the one it uses.
 */
interface DatePickCallback {
    fun onDateSelected(dialog: Dialog, year: Int, month: Int, dayOfMonth: Int) {}

    fun onDatePicked(dialog: Dialog, year: Int, month: Int, dayOfMonth: Int) {}

    fun onCancel(dialog: Dialog) {}

    fun onDismiss(dialog: Dialog) {}
}
