/*
 * Listener contract delivering a possibly null match list together with its goal-change tasks,
 * goal tasks on their own, and lists of index models grouped by string key.
 */
package com.cynoria.modules.match.business.soccer.manager

import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel

interface SoccerMatchCallback {
    // 列表数据变化回调
     fun onMatchesChanged(
        matches: List<MatchSoccerModel>?,
        goalChangeList: List<SoccerGoalPushTask>
    )
     fun onGoalPushTasks(list: List<SoccerGoalPushTask>)
    // Index数据回调
    fun onIndexMapLoaded(map: Map<String, List<MatchListIndexModel>>)
}
