/*
 * Inflates the normal video player layout into a given parent and keeps its overlays in step with
 * an integer play state. A PlayController, set after construction, receives button clicks,
 * seek-bar drags and no-wifi choices, while the playback side pushes state, progress and buffer
 * values through the PlayerView2 methods. Touches on the root layout set touchActive. Lifting the
 * finger schedules a handler message that clears it after hideDelay. Both edges re-read the
 * controller's state, so the touch-dependent controls appear and then hide again.
 */
package com.cynoria.modules.home.business.video.impl

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.home.business.video.contract.PlayController
import com.cynoria.modules.home.business.video.contract.PlayerView2
import com.cynoria.modules.home.business.video.model.CommonVideoModel
import com.cynoria.modules.home.business.video.view.SeekListener
import com.cynoria.modules.home.business.video.view.TouchSensorConstrainLayout
import com.cynoria.modules.home.business.video.view.TouchStateListener
import com.cynoria.modules.home.business.video.view.VideoLoadingView
import com.cynoria.modules.home.business.video.view.VideoPlaySeekBar

class VideoPlayViewNormalImpl(root: ViewGroup) : PlayerView2 {
    /**
     * Same object as rootView. Every view lookup in this class goes through it, so it is only
     * usable once the init block has assigned rootView.
     */
    val view: View get() = rootView

    /**
     * Null until setController is called. Until then every click is a no-op through the safe
     * calls, and syncStateFromController falls back to state 3.
     */
    private var controller: PlayController? = null

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs this view. Message 1 is the only one it acts on.
     */
    @SuppressLint("HandlerLeak")
    private val handler = TimerHandler()

    /**
     * Milliseconds after the finger lifts before touchActive is cleared.
     */
    private val hideDelay = 3000L

    //手指是否正在触摸视图，松开一段时间后才置为false
    private var touchActive = false

    val rootView: ViewGroup

    @SuppressLint("HandlerLeak")
    private inner class TimerHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 is the delayed end of a touch: it drops the touch flag and redraws from
            // the controller's current state.
            if (msg.what == 1) {
                touchActive = false
                syncStateFromController()
            }
        }
    }

    /**
     * Splits milliseconds into h:mm:ss with hours unpadded. For example, 3,725,000 gives sec 5,
     * min 2 and hour 1, so the result is "1:02:05".
     */
    private fun formatTime(time: Long): String {
        val sec = (time % 60_000) / 1000
        val min = (time % 3600_000) / 60_000
        val hour = time / 3600_000
        val secStr = if (sec >= 10) sec.toString() else "0${sec}"
        val minStr = if (min >= 10) min.toString() else "0${min}"
        return "${hour}:${minStr}:${secStr}"
    }

    /**
     * Runs after the property initializers above, so handler exists before the touch listener that
     * uses it is attached. rootView must be assigned before initViews, because view reads it.
     */
    init {
        val child =
            LayoutInflater.from(root.context).inflate(R.layout.common_video_play_normal, root, false)
        this.rootView = child as ViewGroup
        root.addView(child)
        initViews(child)
        // State -1 shows only the play button and the shadow until a state is pushed or synced.
        updateState(-1)
    }

    private fun initViews(root: ViewGroup) {
        // Touch tracking exists only when the inflated root is this layout type. Otherwise
        // touchActive stays false, and state 11 never shows the pause button or the bottom frame.
        if (root is TouchSensorConstrainLayout) {
            root.callback = (object : TouchStateListener {
                override fun onTouchStateChanged(isTouch: Boolean) {
                    // Cancels any pending end-of-touch message, so a new touch within hideDelay
                    // keeps the controls up.
                    handler.removeMessages(1)
                    if (isTouch) {
                        touchActive = true
                        syncStateFromController()
                    } else {
                        handler.sendEmptyMessageDelayed(1, hideDelay)
                    }
                }
            })
        }
        this.view.findViewById<View>(R.id.btnPlay).setIntervalClickListener {
            controller?.setPlaying(false)
        }

        this.view.findViewById<View>(R.id.btnPause).setIntervalClickListener {
            controller?.pause()
        }
        this.view.findViewById<View>(R.id.btnRestart).setIntervalClickListener {
            controller?.restart()
        }

        this.view.findViewById<View>(R.id.noWifiStart).setIntervalClickListener {
            controller?.startWithoutWifi()
        }
        this.view.findViewById<View>(R.id.noWifiCancel).setIntervalClickListener {
            // Cancelling the no-wifi prompt switches locally to state 1, which shows the cover,
            // shadow and play button, without telling the controller.
            updateState(1)
        }
        this.view.findViewById<View>(R.id.failRetry).setIntervalClickListener {
            controller?.retry()
        }
        this.view.findViewById<VideoPlaySeekBar>(R.id.timeProgress).callback = (object : SeekListener {
            override fun onProgressChanged(fraction: Float) {
                // The seek bar reports only a fraction; turning it into a time is left to the
                // controller.
                controller?.seekByFraction(fraction)
            }
        })
    }

    private fun syncStateFromController() {
        // With no controller, state 3 is applied, which shows the error frame and the shadow.
        updateState(controller?.getState() ?: 3)
    }

    private fun setBottomFrameVisible(state: Int) {
        this.view.findViewById<ConstraintLayout>(R.id.bottomFrame).visibility =
            if (state == 11 && touchActive || state == 12 || state == 13)
                View.VISIBLE
            else
                View.GONE
    }

    private fun setPauseButtonVisible(state: Int) {
        this.view.findViewById<ImageView>(R.id.btnPause).visibility = if (state == 11 && touchActive) View.VISIBLE else View.GONE
    }

    private fun setPlayButtonVisible(state: Int) {
        // States -1, 1 and 12 show the play button; cancelling the no-wifi prompt lands on state
        // 1.
        this.view.findViewById<ImageView>(R.id.btnPlay).visibility = if (state == -1 || state == 1 || state == 12) View.VISIBLE else View.GONE
    }

    private fun setRestartVisible(state: Int) {
        this.view.findViewById<ImageView>(R.id.btnRestart).visibility = if (state == 13) View.VISIBLE else View.GONE
    }

    private fun setCoverVisible(state: Int) {
        this.view.findViewById<WebImageView>(R.id.videoCover).visibility =
            if (state == 1 || state == 2)
                View.VISIBLE
            else
                View.GONE
    }

    private fun setLoadErrorVisible(state: Int) {
        this.view.findViewById<LinearLayout>(R.id.loadErrorFrame).visibility =
            if (state == 3)
                View.VISIBLE
            else
                View.GONE
    }

    private fun setLoadingVisible(state: Int) {
        // State 2 also shows the cover, so the loading view and the cover are visible together.
        this.view.findViewById<VideoLoadingView>(R.id.loadingFrame).visibility = if (state == 4 || state == 2) View.VISIBLE else View.GONE
    }

    private fun setNoWifiVisible(state: Int) {
        this.view.findViewById<LinearLayout>(R.id.noWifiTipFrame).visibility = if (state == 21) View.VISIBLE else View.GONE
    }

    private fun setShadowVisible(state: Int) {
        //默认显示，仅在播放中且手指未触摸时隐藏
        this.view.findViewById<View>(R.id.videoShadow).visibility = if (!(state == 11 && !touchActive)) View.VISIBLE else View.GONE
    }

    /**
     * The buffer fill is the ratio TextFormatter computes from buffered and total.
     */
    override fun setBufferProgress2(buffered: Long, total: Long) {
        this.view.findViewById<VideoPlaySeekBar>(R.id.timeProgress)
            .setBufferProgress(TextFormatter.instance.ratio(buffered, total))
    }

    /**
     * Each setter decides one view from playState and touchActive alone, so their order does not
     * matter. playState is not stored; touch changes fetch it again from the controller.
     */
    override fun updateState(playState: Int) {
        setCoverVisible(playState)
        setShadowVisible(playState)
        setPlayButtonVisible(playState)
        setPauseButtonVisible(playState)
        setRestartVisible(playState)
        setLoadingVisible(playState)
        setBottomFrameVisible(playState)
        setLoadErrorVisible(playState)
        setNoWifiVisible(playState)
    }

    override fun updateProgress(current: Long, total: Long) {
        this.view.findViewById<TextView>(R.id.timeCurrent).text = "${formatTime(current)}"
        this.view.findViewById<TextView>(R.id.timeTotal).text = formatTime(total)
        // The seek bar position uses the same ratio helper as the buffer fill, from current and
        // total.
        this.view.findViewById<VideoPlaySeekBar>(R.id.timeProgress).setProgress(TextFormatter.instance.ratio(current, total))
    }

    override fun getVideoSurface(): TextureView? {
        return this.view.findViewById(R.id.videoSurface)
    }

    /**
     * Clears both time labels and the seek bar so an earlier video's progress is not shown. The
     * cover gets the model's coverUrl, or null when video is null.
     */
    override fun bindVideo(video: CommonVideoModel?, defaultTime: Long) {
        this.view.findViewById<WebImageView>(R.id.videoCover).setImageUrl(video?.coverUrl, -1)
        this.view.findViewById<TextView>(R.id.timeCurrent).text = null
        this.view.findViewById<TextView>(R.id.timeTotal).text = null
        this.view.findViewById<VideoPlaySeekBar>(R.id.timeProgress).reset()
    }

    fun setController(controller: PlayController) {
        // The view holds this reference strongly and never clears it.
        this.controller = controller
    }
}
