package com.cynoria.modules.home.business.video.contract

/**
 * Receives playback positions forwarded by PlayerListener; either value may be null when the info
 * event carries none. onPrepared is the player's prepared event.
 */
interface PositionCallback {
    fun onCurrentPosition(position: Long?)
    fun onBufferedPosition(position: Long?)
    fun onPrepared()
}
