/*
 * Commands a player view sends to whatever drives playback, plus getState, whose Int result the
 * view turns into which controls and overlays it shows.
 */
package com.cynoria.modules.home.business.video.contract

import com.cynoria.modules.home.business.video.PlayProgressListener
import com.cynoria.modules.home.business.video.model.CommonVideoModel

interface PlayController {
    fun play(source: CommonVideoModel?, defaultTime: Long, releaseView: String)
    fun setPlaying(playing: Boolean)
    fun pause()
    fun resume()

    fun setListener(listener: PlayProgressListener?)

    fun restart()
    fun release()

    fun getState(): Int

    fun startWithoutWifi()
    fun retry()
    fun seekByFraction(fraction: Float)
}
