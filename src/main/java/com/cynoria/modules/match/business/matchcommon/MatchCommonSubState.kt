/*
 * Integer codes for a match's finer phase. The values are not contiguous, so callers must compare
 * against these constants rather than ranges or ordinals.
 */
package com.cynoria.modules.match.business.matchcommon

import androidx.annotation.Keep

@Keep
object MatchCommonSubState {
    const val SUB_STATE_NO_START = 0
    const val SUB_STATE_UP = 1
    const val SUB_STATE_DOWN = 2
    const val SUB_STATE_PART_1 = 11
    const val SUB_STATE_PART_2 = 12
    const val SUB_STATE_PART_3 = 13
    const val SUB_STATE_PART_4 = 14
    const val SUB_STATE_MID_FIELD = 31
    const val SUB_STATE_PART_OT = 20
    const val SUB_STATE_END = 100

    /**
     * The codes 40 to 43 cover states outside normal play, declared here out of numeric order.
     */
    const val SUB_STATE_WAITING = 42
    const val SUB_STATE_DELAY = 41
    const val SUB_STATE_CANCEL = 40
    const val SUB_STATE_BREAK_OFF = 43

    const val SUB_STATE_ERROR = -1
}
