/*
 * Drives one Aliyun player on a view's TextureView through three steps: get play auth, prepare,
 * then start. bindView must run first, because it creates the player, routes all player callbacks
 * into playerListener and tracks the surface. play() resets state for a new video and prefetches
 * play auth. setPlaying() then walks the auth step into applyAuth, which either starts at once or
 * sets a VidAuth source and prepares; onPrepared or a newly available surface finishes the start.
 * VideoPlayManager decides whether mobile data is allowed and which controller is current, and
 * playState mirrors each step to the view.
 */
package com.cynoria.modules.home.business.video.impl

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.VidAuth
import com.cynoria.core.device.NetworkUtils
import com.cynoria.modules.home.business.video.PlayProgressListener
import com.cynoria.modules.home.business.video.PlayerInstance
import com.cynoria.modules.home.business.video.VideoPlayManager
import com.cynoria.modules.home.business.video.contract.PlayController
import com.cynoria.modules.home.business.video.contract.PlayerListener
import com.cynoria.modules.home.business.video.contract.PlayerView2
import com.cynoria.modules.home.business.video.contract.PositionCallback
import com.cynoria.modules.home.business.video.player.AliPlayerWrapper
import com.cynoria.modules.home.business.video.model.CommonVideoModel
import com.cynoria.modules.home.business.video.model.VideoAuthRequest
import com.cynoria.modules.home.business.video.model.ViewAuthModel
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class VideoPlayController : PlayController, PlayerInstance {

    /**
     * Set only by bindView, and only when the view supplies a texture view; every UI update here
     * is skipped while it is null.
     */
    private var view: PlayerView2? = null
    /**
     * Created in bindView and set to null by release, after which every player call in this class
     * does nothing.
     */
    private var player: AliPlayerWrapper? = null
    private var videoModel: CommonVideoModel? = null

    // 播放器
    private var nativePlayer: com.aliyun.player.nativeclass.NativePlayerBase? = null

    // 鉴权信息
    private var authModel: ViewAuthModel? = null

    // 预备
    private var prepared: Boolean = false

    // Surface
    private var surface: Surface? = null

    // 播放进度回调
    private var callback: PlayProgressListener? = null

    /**
     * Where playback resumes: set by play and seekByFraction, refreshed from each position
     * callback, and applied by seekTo right after start2 in startPlayback.
     */
    private var position: Long = 0

    /**
     * True between the texture's available and destroyed callbacks; it is one of the two
     * conditions of canPlay.
     */
    private var surfaceReady: Boolean = false
    /**
     * One listener object receives every player event registered in bindView; position callbacks
     * keep position and the view's progress in sync and forward the time to the progress listener.
     */
    private val playerListener = PlayerListener(object : PositionCallback {

        override fun onCurrentPosition(value: Long?) {
            // A null value counts as 0, and a missing native player gives a duration of 0.
            val time = value ?: 0L
            val duration = nativePlayer?.duration ?: 0L
            position = time
            view?.updateProgress(time, duration)
            callback?.onProgress(time)
        }

        override fun onBufferedPosition(value: Long?) {
            val time = value ?: 0L
            val duration = nativePlayer?.duration ?: 0L
            view?.setBufferProgress2(time, duration)
        }

        // Starts the video that applyAuth is preparing (state 2) once the surface is there too.
        override fun onPrepared() {
            prepared = true
            if (playState == 2 && canPlay()) startPlayback()
        }

    })

    // 播放状态：1 初始，2 准备中，3 出错，11 播放中，12 暂停，21 非WiFi
    private var playState: Int = 1


    fun bindView(view: PlayerView2) {
        // Without a texture view nothing is bound and no player is created, so later calls act on
        // a null player.
        val textureView = view.getVideoSurface() ?: return

        this.view = view
        //初始化player
        val internalPlayer = AliPlayerFactory.createAliPlayer(textureView.context)
        player = AliPlayerWrapper(internalPlayer)
        internalPlayer.setOnPreparedListener(playerListener)
        internalPlayer.setOnCompletionListener(playerListener)
        internalPlayer.setOnErrorListener(playerListener)
        internalPlayer.setOnTrackReadyListener(playerListener)
        internalPlayer.setOnInfoListener(playerListener)
        internalPlayer.setOnLoadingStatusListener(playerListener)
        internalPlayer.setOnStateChangedListener(playerListener)

        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Hands the new surface to the player, then retries playback if the manager still
                // treats this controller as current; this covers a video that was prepared before
                // its surface existed.
                val s = Surface(surface)
                player?.setSurface(s)
                this@VideoPlayController.surface = s
                surfaceReady = true
                resumeIfActive()

            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Playback is stopped and reset to state 1 before the player's surface is cleared.
                stopAndReset()
                player?.setSurface(null)
                this@VideoPlayController.surface = null
                surfaceReady = false
                // Returning true tells TextureView that the SurfaceTexture may be released now.
                return true
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }

    }

    override fun seekByFraction(fraction: Float) {
        // Example: a duration of 60000 ms and a fraction of 0.25 give position 15000; with no
        // native player the duration is 0, so position becomes 0. setPlaying then applies the new
        // position.
        val duration = nativePlayer?.duration ?: 0L
        val value = duration.toFloat() * fraction
        position = value.toLong()
        setPlaying(false)
    }

    override fun setListener(callback: PlayProgressListener?) {
        this.callback = callback
    }

    override fun pause() {
        player?.pause2()
        setState(12)
    }

    override fun play(videoModel: CommonVideoModel?, position: Long, videoSceneTag: String) {
        // Registers under the scene tag, then stops and resets the player and clears the previous
        // session, including its pending auth requests, so nothing from the old video carries
        // over.
        VideoPlayManager.getInstanceLazy().register(videoSceneTag, instance = this)
        releasePlayer()
        clearSession()

        this.videoModel = videoModel
        this.position = position

        view?.bindVideo(videoModel, position)
        setState(1)

        // Prefetches play auth. Success only stores it, so a later setPlaying can go straight to
        // applyAuth; failure is ignored here.
        requestAuth(this.videoModel?.videoId, object : BusinessResponseCallback<ViewAuthModel>() {

            override fun onSuccess(model: ViewAuthModel?) {
                if (model != null) {
                    this@VideoPlayController.authModel = model
                }
            }

            override fun onError(exception: Exception?, requestException: BusinessRequestException?) = Unit

        })

    }

    fun start() {
        setPlaying(false)
    }

    private fun setState(state: Int) {
        playState = state
        view?.updateState(state)
    }

    override fun retry() {
        prepared = false
        setPlaying(false)
    }

    /**
     * Checks run in this order: no video gives error state 3; mobile data without the manager's
     * permission gives 21 and waits for startWithoutWifi; missing play auth is fetched first under
     * state 2; otherwise the cached auth is applied.
     */
    override fun setPlaying(shouldActivate: Boolean) {
        if (!hasVideo()) {
            setErrorState()
            return
        }
        if (!VideoPlayManager.getInstanceLazy().isEnabled() && NetworkUtils.isMobileData()) {
            setState(21)
        } else if (!hasPlayAuth()) {
            setState(2)
            requestAuth(videoModel?.videoId, object : BusinessResponseCallback<ViewAuthModel>() {

                override fun onError(exception: Exception?, requestException: BusinessRequestException?) {
                    setErrorState()
                }

                override fun onSuccess(model: ViewAuthModel?) {
                    if (model != null) {
                        applyAuth(model)
                    } else {
                        // A null model is handled the same way as a failed request.
                        onError(null, null)
                    }
                }

            })
        } else {
            applyAuth(authModel)
        }
    }

    /**
     * If the player is already prepared and has a surface, playback starts directly. Otherwise the
     * auth becomes a VidAuth source and prepare2 runs, and onPrepared finishes the start if
     * playState is still 2.
     */
    private fun applyAuth(model: ViewAuthModel?) {
        if (model == null) {
            setErrorState()
            return
        }
        authModel = model
        if (canPlay()) {
            startPlayback()
        } else {
            setState(2)
            player?.apply {
                val source = VidAuth()
                source.setVid(model.videoId)
                source.setPlayAuth(model.playAuth)
                setDataSource(source)
            }
            player?.prepare2()
        }
    }

    private fun setErrorState() {
        setState(3)
    }

    override fun startWithoutWifi() {
        // Enabling the manager lets the mobile-data check in setPlaying pass for this call and for
        // later ones.
        VideoPlayManager.getInstanceLazy().setEnabled(true)
        setPlaying(false)
    }

    override fun getState(): Int {
        return playState
    }

    override fun stop() {
        // stop and resume share one path: give up the manager's instance and reset to state 1.
        resume()
    }

    override fun restart() {
        setPlaying(false)
    }

    override fun resume() {
        VideoPlayManager.getInstanceLazy().releaseInstance(this)
        resetPlayer()
    }

    /**
     * Clearing prepared makes the next applyAuth prepare again instead of starting.
     */
    private fun resetPlayer() {
        setState(1)
        prepared = false
        player?.stop2()
    }

    override fun release() {
        // Auth requests tagged with this controller are cancelled before the player is stopped and
        // released.
        NetworkClient.getInstance().cancelByTag(this)
        player?.stop2()
        player?.release2()
        player = null
    }

    private fun hasPlayAuth(): Boolean {
        return authModel?.playAuth != null
    }

    private fun hasVideo(): Boolean {
        return videoModel != null
    }

    /**
     * prepared is cleared on every new play(), so each video must be prepared again; surfaceReady
     * follows the texture view's surface.
     */
    private fun canPlay(): Boolean {
        return prepared && surfaceReady
    }

    private fun resumeIfActive() {
        if (VideoPlayManager.getInstanceLazy().isCurrent(this)) {
            setPlaying(false)
        }
    }

    private fun stopAndReset() {
        resetPlayer()
    }

    private fun startPlayback() {
        // Checked again because both onPrepared and applyAuth can reach this point; if either
        // condition fails, the state becomes error 3.
        if (hasPlayAuth() && canPlay()) {
            setState(11)
            // Marks this controller as the playing one in the manager; seekTo follows start2 so
            // playback continues from position.
            VideoPlayManager.getInstanceLazy().activate(this)
            player?.start2()
            player?.seekTo(position)
        } else {
            setErrorState()
        }
    }

    private fun clearSession() {
        // Cancels requests from requestAuth, which tags each one with this controller, so a late
        // response for the old video does not store or apply its auth.
        NetworkClient.getInstance().cancelByTag(this)
        videoModel = null
        authModel = null
        position = 0L
        prepared = false
    }

    private fun releasePlayer() {
        player?.stop2()
        player?.reset2()
    }

    private fun requestAuth(videoId: String?, res: BusinessResponseCallback<ViewAuthModel>) {
        val request = VideoAuthRequest(videoId)
        // Tagging with this controller is what lets clearSession and release cancel the request.
        request.setTag(this)
        NetworkClient.getInstance().enqueue(request, res)
    }

}
