package com.cynoria.modules.home.business.video.contract

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode

/**
 * Only the info and prepared callbacks forward anything; the other listener interfaces are
 * implemented so one instance can be registered for all of them.
 */
class PlayerListener(private val callback: PositionCallback) : IPlayer.OnPreparedListener, IPlayer.OnTrackReadyListener, IPlayer.OnCompletionListener
        , IPlayer.OnErrorListener, IPlayer.OnRenderingStartListener, IPlayer.OnStateChangedListener, IPlayer.OnInfoListener, IPlayer.OnLoadingStatusListener {
    // 播放信息回调：转发缓冲位置和当前播放位置
    override fun onInfo(infoBean: InfoBean?) {
        // A null info bean falls to the else branch, so nothing is forwarded.
        when (infoBean?.code) {
            InfoCode.BufferedPosition -> {
                callback.onBufferedPosition(infoBean?.extraValue)
            }

            InfoCode.CurrentPosition -> {
                callback.onCurrentPosition(infoBean?.extraValue)
            }

            else -> {
            }
        }
    }

    override fun onPrepared() {
        callback.onPrepared()
    }

    override fun onStateChanged(newState: Int) {

    }
}
