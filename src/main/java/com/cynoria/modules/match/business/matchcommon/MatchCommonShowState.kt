/*
 * Match display states, each paired with the label string shown for it.
 */
package com.cynoria.modules.match.business.matchcommon

import androidx.annotation.Keep

@Keep
enum class MatchCommonShowState(val showStr: String) {
    SHOW_STATE_NO_START("未开始"),
    SHOW_STATE_OVER("已完赛"),
    SHOW_STATE_PLAYING("进行中"),
    SHOW_STATE_EXCEPTION("异常")
}
