package com.cynoria.modules.match.business.soccer.model

/**
 * Maps a match's status strings to the display state, with the same rule as SoccerCommonUtils:
 * a not-started match with any sub-state other than "not started" is shown as an exception.
 */
object SoccerShowStateChecker {

    fun check(model: MatchSoccerInfoModel): NewSoccerShowState {
        return when (model.status) {
            model.STATE_NO_START -> when (model.statusCode?.toIntOrNull()) {
                SoccerMatchSubState.SUB_STATE_NO_START -> NewSoccerShowState.SHOW_STATE_NO_START
                else -> NewSoccerShowState.SHOW_STATE_EXCEPTION
            }
            model.STATE_PLAYING -> NewSoccerShowState.SHOW_STATE_PLAYING
            model.STATE_OVER -> NewSoccerShowState.SHOW_STATE_OVER
            else -> NewSoccerShowState.SHOW_STATE_EXCEPTION
        }
    }
}
