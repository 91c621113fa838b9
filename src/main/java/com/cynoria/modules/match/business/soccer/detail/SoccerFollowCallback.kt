package com.cynoria.modules.match.business.soccer.detail

import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.util.CollectCallback
import com.cynoria.modules.match.business.soccer.detail.model.MatchDetailStateNumResp

/**
 * The result of following or unfollowing a soccer match from the detail header: on success the
 * header's state (status 1 = followed, and the follower count) follows the new state, so the next tap
 * asks for the opposite, and the button reads "已关注" / "关注"; a failure changes nothing.
 */
open class SoccerFollowCallback(
    private val stateNum: MatchDetailStateNumResp,
    private val fragment: MatchSoccerDetailFragment
) : CollectCallback {

    override fun onCollectResult(isSuccess: Boolean, collectType: Int) {
        if (!isSuccess) return
        val followed = collectType == 1
        if ((stateNum.status == 1) != followed) {
            stateNum.num = ((stateNum.num ?: 0) + if (followed) 1 else -1).coerceAtLeast(0)
        }
        stateNum.status = if (followed) 1 else 0
        if (fragment.isUnSafeState()) return
        fragment.view?.findViewById<TextView>(R.id.matchDetailCollect)?.text = if (followed) "已关注" else "关注"
    }
}

/** The same for a basketball match (followed through the basketball follow manager). */
class BasketFollowCallback(stateNum: MatchDetailStateNumResp, fragment: MatchSoccerDetailFragment) :
    SoccerFollowCallback(stateNum, fragment)
