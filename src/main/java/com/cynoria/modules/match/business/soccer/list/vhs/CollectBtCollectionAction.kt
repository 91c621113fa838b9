/*
 * Flips a match's collect flag and sends the new state through MatchSoccerCollectManager, with a
 * result callback that does nothing.
 */
package com.cynoria.modules.match.business.soccer.list.vhs

import com.cynoria.modules.match.business.soccer.collect.CollectResultCallback
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager

internal class CollectBtCollectionAction(val data: MatchSoccerItemPresenter?) : () -> Unit {
    override fun invoke() {
        val data = data?.itemData
        // 切换收藏状态
        val target = when (data?.isCollect) {
            1 -> 0
            0 -> 1
            else -> null
        }

        MatchSoccerCollectManager.instance.collect(data?.matchId, target, object: CollectResultCallback {
            override fun onCollectResult(success: Boolean, state: Int) {
            }
        })
    }
}
