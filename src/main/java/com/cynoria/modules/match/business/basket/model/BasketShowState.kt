/*
 * Lists a match's display states, each carrying its Chinese label.
 */
package com.cynoria.modules.match.business.basket.model

/**
 * 比赛显示状态
 */
enum class BasketShowState(val showStr: String) {

    SHOW_STATE_NO_START("未开"),
    SHOW_STATE_OVER("完赛"),
    SHOW_STATE_PLAYING("进行中"),
    SHOW_STATE_EXCEPTION("异常"),
}
