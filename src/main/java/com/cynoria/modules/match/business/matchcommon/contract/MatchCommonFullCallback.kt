/*
 * Receives state, binding, enabled and visibility events from a match component. It repeats the
 * four methods of MatchCommonViewCallback and adds reset, refresh, load-start and expand notices.
 */
package com.cynoria.modules.match.business.matchcommon.contract

import android.view.View

interface MatchCommonFullCallback {
    fun onStateChanged(remove: Boolean, state: Int)

    fun onViewBound(view: View)

    fun onReset()

    fun onRefresh()

    fun onEnabledChanged(enable: Boolean)

    fun onLoadStart()

    fun onExpandChanged(expand: Boolean)

    fun onVisibleChanged(visible: Boolean)
}
