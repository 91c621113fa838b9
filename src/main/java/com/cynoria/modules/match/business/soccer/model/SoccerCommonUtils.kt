/*
 * Maps raw match status codes to a SoccerShowState for display. The input can be a
 * CommonMatchModel or the two numbers directly, and both overloads use the same table.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel

@Keep
object SoccerCommonUtils {

    /**
     * A null model makes status null, which lands in else and gives SHOW_STATE_EXCEPTION. The
     * sub-state is read only for a not-started match, where any statusCode other than
     * SUB_STATE_NO_START, such as 41, also gives SHOW_STATE_EXCEPTION.
     */
    fun checkState(model: CommonMatchModel?): SoccerShowState {
        return when (model?.status) {
            SoccerMatchState.STATE_NO_START -> when (model.statusCode) {
                SoccerMatchSubState.SUB_STATE_NO_START -> SoccerShowState.SHOW_STATE_NO_START
                else -> SoccerShowState.SHOW_STATE_EXCEPTION
            }

            SoccerMatchState.STATE_PLAYING -> SoccerShowState.SHOW_STATE_PLAYING
            SoccerMatchState.STATE_OVER -> SoccerShowState.SHOW_STATE_OVER
            SoccerMatchState.STATE_EXCEPTION -> SoccerShowState.SHOW_STATE_EXCEPTION
            else -> SoccerShowState.SHOW_STATE_EXCEPTION
        }
    }

    /**
     * Status -1 or any unlisted value falls to else. For example, (2, 31) gives
     * SHOW_STATE_PLAYING, because the playing branch ignores statusCode.
     */
    fun checkState(status: Int, statusCode: Int): SoccerShowState {
        return when (status) {
            SoccerMatchState.STATE_NO_START -> when (statusCode) {
                SoccerMatchSubState.SUB_STATE_NO_START -> SoccerShowState.SHOW_STATE_NO_START
                else -> SoccerShowState.SHOW_STATE_EXCEPTION
            }

            SoccerMatchState.STATE_PLAYING -> SoccerShowState.SHOW_STATE_PLAYING
            SoccerMatchState.STATE_OVER -> SoccerShowState.SHOW_STATE_OVER
            SoccerMatchState.STATE_EXCEPTION -> SoccerShowState.SHOW_STATE_EXCEPTION
            else -> SoccerShowState.SHOW_STATE_EXCEPTION
        }
    }
}
