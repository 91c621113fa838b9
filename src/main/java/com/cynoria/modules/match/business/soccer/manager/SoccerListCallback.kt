/*
 * Callback contract for receiving the current soccer match list, which may be null, and separate
 * batches of goal-push tasks.
 */
package com.cynoria.modules.match.business.soccer.manager

import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel

interface SoccerListCallback {
    /**
     * 当比赛列表发生变化时调用
     * @param matches 当前比赛列表
     */
    fun onMatchesUpdated(matches: List<MatchSoccerModel>?)

    // 进球变化任务回调
    fun onGoalPushTasks(tasks: List<SoccerGoalPushTask>)
}
