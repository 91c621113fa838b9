/*
 * A singleton that plays a sound from a resource id through one MediaPlayer kept between calls.
 * Each call with a non-null id stops and releases any held player, then creates and starts a new
 * one from the application context, so the latest sound replaces the previous one. An exception
 * during this goes to releasePlayer, which tears the player down and clears the field, so the next
 * call starts fresh.
 */
package com.cynoria.modules.match.business.soccer.manager

import android.content.Context
import android.media.MediaPlayer
import com.cynoria.core.component.application.ApplicationUtil

class SoccerGoalPushSound private constructor() {

    private var mediaPlayer : MediaPlayer? = null

    /**
     * Errors from stop or release are caught here, so teardown does not throw back into
     * playGoalSound.
     */
    private fun releasePlayer(e : Exception){
        mediaPlayer?.let {
            try {
                if(it.isPlaying){
                    it.stop()
                }
                it.release()
            }catch (e : Exception){
            }
        }
        mediaPlayer = null
    }

    fun playGoalSound(integer: Int?){
        // A null id does nothing and leaves any current sound playing.
        if(integer == null){
            return
        }

        if(mediaPlayer == null){
            try {
                var globalContext = ApplicationUtil.getGlobalContext()
                // Without an application context, nothing is created or played.
                if (globalContext != null) {
                    // If create returns null, start throws, and the catch clears the state.
                    var player = MediaPlayer.create(globalContext, integer.toInt())
                    player.start()
                    mediaPlayer = player
                }
            }catch (e : Exception){
                releasePlayer(e)
            }
        }else{
            try {
                var globalContext = ApplicationUtil.getGlobalContext()
                if(globalContext != null){
                    if(mediaPlayer?.isPlaying == true){
                        mediaPlayer?.stop()
                    }
                    // The old player is released before it is replaced by a new
                    // instance.
                    mediaPlayer?.release()
                    mediaPlayer = null
                    // If create returns null, the field stays null and start is skipped, so the
                    // next call takes the first branch.
                    mediaPlayer = MediaPlayer.create(globalContext, integer.toInt())
                    mediaPlayer?.start()
                }
            }catch (e : Exception){
                releasePlayer(e)
            }
        }
    }


    companion object {

        private val instanceLazy : Lazy<SoccerGoalPushSound> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SoccerGoalPushSound() }

        fun getInstance() : SoccerGoalPushSound{
            return instanceLazy.value
        }
    }
}
