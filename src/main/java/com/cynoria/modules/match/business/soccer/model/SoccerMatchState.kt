/*
 * Top-level match status codes that SoccerCommonUtils.checkState maps to display states.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep

@Keep
object SoccerMatchState {

    // 未开始
    const val STATE_NO_START = 1

    // 进行中
    const val STATE_PLAYING = 2

    // 已完场
    const val STATE_OVER = 3

    // 异常
    const val STATE_EXCEPTION = 4

    /**
     * checkState has no branch for this value, so it maps to SHOW_STATE_EXCEPTION there.
     */
    const val STATE_ERROR = -1
}
