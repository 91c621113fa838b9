/*
 * Callback that reports a toggle's new on/off state as a Boolean.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

interface ToggleListener {
    fun onToggled(isToggled: Boolean)
}
