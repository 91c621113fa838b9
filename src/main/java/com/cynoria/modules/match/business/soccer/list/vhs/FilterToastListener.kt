package com.cynoria.modules.match.business.soccer.list.vhs

/**
 * Paired callbacks for when the filter hint is shown and dismissed.
 */
interface FilterToastListener {
    fun onToastShow()

    fun onToastDismiss()

    /** The hint's close button was tapped (MatchFilterToastVh). */
    fun onClose()

    /** The hint's restore button was tapped, after the hint was taken out (MatchFilterToastVh). */
    fun onBack()
}
