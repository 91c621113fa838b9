/*
 * FrameLayout that passes playback calls to a controller built once inflation finishes, pairing a
 * VideoPlayViewNormalImpl with a VideoPlayController. Until onFinishInflate runs the controller is
 * null, so play, pause, resume, release and listener calls do nothing.
 */
package com.cynoria.modules.home.business.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.cynoria.modules.home.business.video.contract.PlayController
import com.cynoria.modules.home.business.video.impl.VideoPlayController
import com.cynoria.modules.home.business.video.impl.VideoPlayViewNormalImpl
import com.cynoria.modules.home.business.video.model.CommonVideoModel

class VideoPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var player:PlayController?=null
    private val selfView:VideoPlayView=this
    private var boundModel: Any? = null

    fun setProgressListener(listener: PlayProgressListener?) {
        player?.setListener(listener)
    }

    fun bindVideo(model:CommonVideoModel?,time:Long,videoSceneTag:String){
        // An equal model skips play so current playback is not restarted; a null model sets no
        // guard, so each null bind plays again. boundModel is updated even when no controller
        // exists yet.
        if (boundModel == null || boundModel != model) {
            player?.play(model,time,videoSceneTag)
            boundModel = model
        }
    }

    fun release(){
        player?.release()
    }

    fun pause(){
        player?.setPlaying(false)
    }

    fun resume(){
        player?.resume()
    }

    fun getContainerView():VideoPlayView{
        return selfView
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The impl and controller reference each other: the impl receives the controller through
        // setController, then the controller receives the impl through bindView.
        VideoPlayViewNormalImpl(this).let {
            player = VideoPlayController().apply {
                it.setController(this)
                bindView(it)
            }
        }
    }
}
