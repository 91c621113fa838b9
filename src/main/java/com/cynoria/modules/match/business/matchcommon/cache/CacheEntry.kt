/*
 * Pairs a cached list response with the time it was saved, in epoch milliseconds.
 */
package com.cynoria.modules.match.business.matchcommon.cache

import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse

class CacheEntry {
    var timestamp: Long? = null
    var response: MatchSoccerListResponse? = null
}
