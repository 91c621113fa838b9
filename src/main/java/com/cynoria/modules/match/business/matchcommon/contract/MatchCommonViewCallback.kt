/*
 * Receives state, view-binding, enabled and visibility events from a match component. It declares
 * a subset of MatchCommonFullCallback's methods.
 */
package com.cynoria.modules.match.business.matchcommon.contract

import android.view.View

interface MatchCommonViewCallback {
    fun onStateChanged(remove: Boolean, state: Int)

    fun onViewBound(view: View)

    fun onEnabledChanged(enable: Boolean)

    fun onVisibleChanged(visible: Boolean)
}
