package com.cynoria.modules.match.business.soccer.collect

import com.cynoria.modules.match.business.matchcommon.util.CollectListener

/** Hears a soccer match being followed (1) or unfollowed (0): the match-common collect listener. */
typealias SoccerCollectListener = CollectListener
