/*
 * Lists four match display states, each carrying its label text in showStr.
 */
package com.cynoria.modules.match.business.soccer.model

enum class NewSoccerShowState(val showStr: String) {
    SHOW_STATE_NO_START("未开始"),
    SHOW_STATE_OVER("已完赛"),
    SHOW_STATE_PLAYING("进行中"),
    SHOW_STATE_EXCEPTION("异常")
}
