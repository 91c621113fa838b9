package com.cynoria.modules.match.business.soccer.list.vhs

/**
 * Paired callbacks for when the filter hint is shown and dismissed.
 */
interface FilterToastListener {
    fun onToastShow()

    fun onToastDismiss()
}
