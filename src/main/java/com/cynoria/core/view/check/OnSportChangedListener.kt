package com.cynoria.core.view.check

/**
 * Receives the sport key whenever a tab is selected, by a click or by a select call.
 */
interface OnSportChangedListener {
    /**
     * @param type one of "hot_sport", "football", "basketball"
     */
    fun onSportChanged(type:String)
}
