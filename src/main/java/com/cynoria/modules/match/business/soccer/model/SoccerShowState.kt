/*
 * Four display states with short labels, used as the result type of SoccerCommonUtils.checkState.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep

@Keep
enum class SoccerShowState(val showStr: String) {

    // 未开始
    SHOW_STATE_NO_START("未开"),

    // 已完场
    SHOW_STATE_OVER("完场"),

    // 进行中
    SHOW_STATE_PLAYING("进行中"),

    // 异常
    SHOW_STATE_EXCEPTION("异常")

}
