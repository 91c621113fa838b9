/*
 * Wraps an AliPlayer so the prepare, start, pause, stop, seek, reset and release calls are posted
 * to one dedicated HandlerThread and run there in posting order. setDataSource, setSurface and
 * stopSync call the player directly on the caller's thread, so they are not ordered against calls
 * still waiting in the queue.
 */
package com.cynoria.modules.home.business.video.player

import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.source.VidAuth

class AliPlayerWrapper(val player: AliPlayer) {

    /**
     * Started at construction so its looper exists when the Handler below is created.
     */
    private val handlerThread = HandlerThread("AliPlayerWrapper").apply { start() }
    private val handler = Handler(handlerThread.looper)
    fun setDataSource(dataSource: VidAuth) {
        player.setDataSource(dataSource)
    }

    fun prepare2() {
        handler.post {
            player.prepare()
        }
    }

    fun start2() {
        handler.post { player.start() }
    }

    fun pause2() {
        handler.post { player.pause() }
    }

    fun stop2() {
        handler.post { player.stop() }
    }

    fun seekTo(msec: Long) {
        handler.post {
            player.seekTo(msec, IPlayer.SeekMode.Accurate)
        }
    }

    fun setSurface(surface: Surface?) {
        player.setSurface(surface)
    }

    fun stopSync() {
        player.stop()
    }

    fun reset2() {
        handler.post { player.reset() }
    }

    fun release2() {
        handler.post { player.release() }
    }
}
