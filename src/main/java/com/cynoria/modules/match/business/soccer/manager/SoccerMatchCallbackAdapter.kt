/*
 * Gives every SoccerMatchCallback method an empty body, so a subclass overrides only the callbacks
 * it needs and silently ignores the rest.
 */
package com.cynoria.modules.match.business.soccer.manager

import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel

/**
 * Being abstract, it cannot be instantiated directly, even when no method is overridden.
 */
abstract class SoccerMatchCallbackAdapter : SoccerMatchCallback {
    override fun onMatchesChanged(
        matches: List<MatchSoccerModel>?,
        goalChangeList: List<SoccerGoalPushTask>
    ) {

    }

    override fun onGoalPushTasks(list: List<SoccerGoalPushTask>) {

    }

    override fun onIndexMapLoaded(map: Map<String, List<MatchListIndexModel>>) {

    }

}
