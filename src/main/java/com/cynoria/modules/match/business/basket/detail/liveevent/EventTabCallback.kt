/*
 * Receives the switch row's choice between statistics and text live.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent

interface EventTabCallback {
        fun showStats()
        fun showTextLive()
}
