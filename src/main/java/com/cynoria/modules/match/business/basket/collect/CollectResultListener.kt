package com.cynoria.modules.match.business.basket.collect

import com.cynoria.modules.match.business.matchcommon.util.CollectCallback

/** The result of a basketball follow request: the match-common collect callback. */
typealias CollectResultListener = CollectCallback
