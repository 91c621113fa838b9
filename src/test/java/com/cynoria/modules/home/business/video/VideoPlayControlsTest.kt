package com.cynoria.modules.home.business.video

import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.home.business.video.impl.VideoPlayController
import com.cynoria.modules.home.business.video.impl.VideoPlayViewNormalImpl
import com.cynoria.modules.home.business.video.model.CommonVideoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.cynoria.stubserver.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A video in a list: binding asks the backend for the play auth (the player stand-in decodes nothing); on mobile
 * data play first shows the no-Wi-Fi tip, "continue" starts it, pause shows the play button again; once the player
 * reports prepared and the surface is there the video plays; a video the backend refuses shows the retry frame.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoPlayControlsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun visible(root: View, id: Int) = root.findViewById<View>(id).visibility == View.VISIBLE

    private fun settle(server: StubServer, requests: Int) {
        val end = System.currentTimeMillis() + 5000
        while (server.requests().size < requests && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    private fun player(server: StubServer): Pair<VideoPlayViewNormalImpl, VideoPlayController> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        ApplicationUtil.init(context)
        FrescoInitializer.getInstance().init(context, "1.3.2")
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
        val view = VideoPlayViewNormalImpl(FrameLayout(context))
        val controller = VideoPlayController().apply { view.setController(this); bindView(view) }
        return view to controller
    }

    /** Serves the play auth of video v1, then binds v1 to a player and waits for its auth. */
    private fun playingV1(name: String, block: (StubServer, VideoPlayViewNormalImpl, VideoPlayController) -> Unit) {
        val data = folder.newFolder(name)
        File(data, "api/article").mkdirs()
        File(data, "api/article/video.json").writeText("""{"code":0,"msg":"ok","data":{"video_id":"v1","play_auth":"auth-1"}}""")
        StubServer(data.toPath(), File(folder.root, "$name-log").toPath()).use { server ->
            server.start(0)
            val (view, controller) = player(server)
            controller.play(CommonVideoModel().apply { videoId = "v1" }, 0, "test-scene")
            settle(server, 1)
            try {
                block(server, view, controller)
            } finally {
                VideoPlayManager.getInstanceLazy().setEnabled(false)
            }
        }
    }

    @Test
    fun playAsksForTheAuthAndPauseShowsThePlayButtonAgain() {
        playingV1("data") { server, view, controller ->
            assertTrue(visible(view.view, R.id.btnPlay))
            assertTrue(server.requests()[0], server.requests()[0].contains("/article/video"))

            // Robolectric's network is mobile data: play first shows the no-Wi-Fi tip
            view.view.findViewById<View>(R.id.btnPlay).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(21, controller.getState())
            assertTrue(visible(view.view, R.id.noWifiTipFrame))
            assertTrue(!visible(view.view, R.id.btnPlay))

            view.view.findViewById<View>(R.id.noWifiStart).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            assertTrue(!visible(view.view, R.id.noWifiTipFrame))
            assertTrue(!visible(view.view, R.id.btnPlay))

            view.view.findViewById<View>(R.id.btnPause).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(12, controller.getState())
            assertTrue(visible(view.view, R.id.btnPlay))
        }
    }

    @Test
    fun aPreparedVideoStartsPlaying() {
        playingV1("prepared") { _, view, controller ->
            // the row is shown: its texture view's surface becomes available
            view.getVideoSurface()!!.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 16, 9)
            try {
                controller.startWithoutWifi()
                // the player stand-in prepares on its thread and reports prepared on the main looper
                Thread.sleep(300)
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
                assertEquals(11, controller.getState())
                // the cover and the loading frame give way to the video
                assertTrue(!visible(view.view, R.id.videoCover) && !visible(view.view, R.id.loadingFrame))
            } finally {
                VideoPlayManager.getInstanceLazy().setEnabled(false)
            }
        }
    }

    /** Makes the row's surface available, starts v1 and waits until it plays. */
    private fun started(view: VideoPlayViewNormalImpl, controller: VideoPlayController): SurfaceTexture {
        val texture = SurfaceTexture(0)
        view.getVideoSurface()!!.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 16, 9)
        controller.startWithoutWifi()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(11, controller.getState())
        return texture
    }

    /** Pauses the playing video and tells whether the player reported where it paused (a stopped one doesn't). */
    private fun pauseReportsPosition(view: VideoPlayViewNormalImpl, controller: VideoPlayController): Boolean {
        var reports = 0
        controller.setListener { reports++ }
        view.view.findViewById<View>(R.id.btnPause).performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        return reports > 0
    }

    @Test
    fun aNewFrameKeepsTheVideoPlaying() {
        playingV1("frame") { _, view, controller ->
            val texture = started(view, controller)
            view.getVideoSurface()!!.surfaceTextureListener!!.onSurfaceTextureUpdated(texture)
            assertTrue(pauseReportsPosition(view, controller))
        }
    }

    @Test
    fun aResizedViewKeepsTheVideoPlaying() {
        playingV1("resize") { _, view, controller ->
            val texture = started(view, controller)
            view.getVideoSurface()!!.surfaceTextureListener!!.onSurfaceTextureSizeChanged(texture, 9, 16)
            assertTrue(pauseReportsPosition(view, controller))
        }
    }

    @Test
    fun anotherVideoBoundIntoAShownViewPlays() {
        playingV1("rebind") { server, view, controller ->
            started(view, controller)
            controller.play(CommonVideoModel().apply { videoId = "v2" }, 0, "test-scene")
            settle(server, 2)
            view.view.findViewById<View>(R.id.btnPlay).performClick()
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            assertEquals(11, controller.getState())
        }
    }

    /** Binds video "gone", whose auth the server doesn't serve, starts it and hands on before the refusal comes. */
    private fun startingGone(name: String, block: (StubServer, VideoPlayViewNormalImpl, VideoPlayController) -> Unit) {
        val data = folder.newFolder(name)
        StubServer(data.toPath(), File(folder.root, "$name-log").toPath()).use { server ->
            server.start(0)
            val (view, controller) = player(server)
            controller.play(CommonVideoModel().apply { videoId = "gone" }, 0, "test-scene")
            settle(server, 1)
            controller.startWithoutWifi()
            block(server, view, controller)
        }
    }

    @Test
    fun aReleasedPlayerIgnoresTheAuthReplyStillOnItsWay() {
        startingGone("released") { server, view, controller ->
            controller.release()
            settle(server, 2)
            VideoPlayManager.getInstanceLazy().setEnabled(false)
            assertEquals(2, controller.getState())
            assertTrue(!visible(view.view, R.id.loadErrorFrame))
        }
    }

    @Test
    fun aRefusedVideoShowsTheRetryFrame() {
        startingGone("empty") { server, view, controller ->
            settle(server, 2)
            assertEquals(3, controller.getState())
            assertTrue(visible(view.view, R.id.loadErrorFrame))
        }
    }
}
