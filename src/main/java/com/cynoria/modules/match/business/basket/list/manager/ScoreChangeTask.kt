package com.cynoria.modules.match.business.basket.list.manager

/** The score change of a basketball match (EleBasketLiveStateManager): the manager names it so. */
typealias ScoreChangeTask = SoccerGoalPushTask
