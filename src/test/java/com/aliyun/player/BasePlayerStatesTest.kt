package com.aliyun.player

import android.os.Looper
import com.aliyun.player.source.VidAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-tree BasePlayer hands the native player's state changes on to the app's state listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasePlayerStatesTest {

    @Test
    fun reportsPrepareStartAndPauseToTheStateListener() {
        val player = AliPlayerFactory.c(RuntimeEnvironment.getApplication())
        val states = mutableListOf<Int>()
        player.setOnStateChangedListener { states.add(it) }

        player.a(VidAuth().apply { b("video-1"); a("play-auth") })
        player.prepare()
        player.start()
        player.pause()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(IPlayer.initialized, IPlayer.prepared, IPlayer.started, IPlayer.paused), states)
    }
}
