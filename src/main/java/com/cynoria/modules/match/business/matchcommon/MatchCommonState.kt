/*
 * Integer codes for a match's overall state, with -1 marking an error.
 */
package com.cynoria.modules.match.business.matchcommon

import androidx.annotation.Keep

@Keep
object MatchCommonState {
    const val STATE_ERROR = -1
    const val STATE_NO_START = 1
    const val STATE_PLAYING = 2
    const val STATE_OVER = 3
    const val STATE_EXCEPTION = 4
}
