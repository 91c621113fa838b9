package com.cynoria.modules.match.business.soccer.view

import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.match.business.soccer.manager.SoccerGoalPushTask

/**
 * Shows one goal of the goal-push queue (BaseGoalPushQueue.showNextTask) as the app's score
 * toast: "赛事 主队 1:0 客队", the scoring side's new score in the middle.
 */
class GoalPushShow(task: SoccerGoalPushTask) {

    init {
        val model = task.newModel
        val text = listOfNotNull(
            model?.tournamentName?.takeIf { it.isNotEmpty() },
            "${model?.homeTeamName ?: ""} ${task.newHostScore}:${task.newGuestScore} ${model?.awayTeamName ?: ""}".trim()
        ).joinToString(" ")
        ArenaToast.toastScore(text)
    }
}
