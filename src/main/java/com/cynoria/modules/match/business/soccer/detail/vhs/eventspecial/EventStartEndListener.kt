/*
 * Callback interface with two argument-free hooks, onStart and onEnd.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

interface EventStartEndListener {
    fun onStart()
    fun onEnd()
}
