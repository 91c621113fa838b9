package com.cynoria.modules.home.business.video.contract

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.bean.a_2

/**
 * Only the info callback forwards anything; the other listener interfaces are implemented so one
 * instance can be registered for all of them.
 */
class PlayerListener(private val callback: PositionCallback) : IPlayer.e_2, IPlayer.m, IPlayer.a_2
        , IPlayer.b_2, IPlayer.g, IPlayer.j, IPlayer.c_2, IPlayer.d_2 {
    // 播放信息回调：转发缓冲位置和当前播放位置
    override fun b(infoBean: a_2?) {
        // A null info bean falls to the else branch, so nothing is forwarded.
        when (infoBean?.a()) {
            InfoCode.BufferedPosition -> {
                callback.onBufferedPosition(infoBean?.c())
            }

            InfoCode.CurrentPosition -> {
                callback.onCurrentPosition(infoBean?.c())
            }

            else -> {
            }
        }
    }

    override fun a(isLoading: Int) {

    }
}
