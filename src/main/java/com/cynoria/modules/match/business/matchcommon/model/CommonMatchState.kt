/*
 * Integer codes for a match status. CommonMatchModel's isPlaying, notStart and mayHasScore compare
 * status against 1, 2 and 3.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
object CommonMatchState {
    /**
     * 比赛未开始
     */
    const val STATE_NO_START = 1


    /**
     * 比赛已开始
     */
    const val STATE_PLAYING = 2

    /**
     * 比赛已结束
     */
    const val STATE_OVER = 3

    const val STATE_ERROR = -1

    /**
     * 比赛取消、延期、中断状态
     */
    const val STATE_EXCEPTION = 4

}
