/*
 * Detailed match phase codes. Declaration order does not follow value order; 34 is declared after
 * 35.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep

/**
 * Values cluster by range: regular time at 1–2, play and extra time at 10–25, breaks and waits at
 * 30–36, stoppages at 40–43, plus 0, 100 and -1. checkState compares only against
 * SUB_STATE_NO_START.
 */
@Keep
object SoccerMatchSubState {

    // 正时1
    const val SUB_STATE_UP = 1

    // 正时2
    const val SUB_STATE_DOWN = 2

    // 进行中
    const val SUB_STATE_PLAYING = 10

    // 加时赛
    const val SUB_STATE_ADDTIME = 20

    // 点球大战
    const val SUB_STATE_PENALTIES = 25

    // 上半场加时
    const val SUB_STATE_ADDTIME_UP = 21

    // 下半场加时
    const val SUB_STATE_ADDTIME_DOWN = 22

    // 暂停
    const val SUB_STATE_SUSPEND = 30

    // 中场
    const val SUB_STATE_MID_FIELD = 31

    // 等待加时赛
    const val SUB_STATE_WAIT_ADDTIME = 32

    // 加时赛中场
    const val SUB_STATE_ADDTIME_MID_FIELD = 33

    // 等待点球
    const val SUB_STATE_WAIT_PENALTYIES = 35

    // 加时赛后
    const val SUB_STATE_AFTER_MID_FIELD = 34

    // 点球大战后
    const val SUB_STATE_AFTER_PENALTYIES = 36

    // 未开始
    const val SUB_STATE_NO_START = 0

    // 完场
    const val SUB_STATE_END = 100

    // 异常
    const val SUB_STATE_ERROR = -1

    // 腰斩
    const val SUB_STATE_CANCEL = 40

    // 推迟
    const val SUB_STATE_DELAY = 41

    // 待定
    const val SUB_STATE_WAITING = 42

    // 中断
    const val SUB_STATE_BREAK_OFF = 43
}
