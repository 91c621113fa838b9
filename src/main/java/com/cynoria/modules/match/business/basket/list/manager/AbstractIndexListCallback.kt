/*
 * Gives MatchLiveListener implementers an empty onIndexChanged, so subclasses override it only
 * when needed.
 */
package com.cynoria.modules.match.business.basket.list.manager

import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel

abstract class AbstractIndexListCallback: MatchLiveListener {
    override fun onIndexChanged(map: Map<String, List<MatchListIndexModel>>) {

    }
}
