package com.cynoria.modules.match.business.soccer.collect

import com.cynoria.modules.match.business.matchcommon.util.CollectCallback

/** The result of a soccer follow request: the match-common collect callback. */
typealias CollectResultCallback = CollectCallback
