package com.cynoria.modules.match.business.soccer.detail

import android.view.View
import android.widget.TextView
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.modules.mine.service.UserLoginManager

/**
 * A tap on the group master's block of the group header: the master himself (who has no follow
 * button) opens his follower list; anyone else follows the master, or unfollows him when already
 * following (a guest is asked to log in first, as the match follow button does), and on success the
 * button of the page (MatchSoccerDetailFragment) reads "已关注" / "+ 关注".
 */
class GroupInfoClickListener(
    private val groupModel: GroupModel,
    private val fragment: BaseFragment
) : (View) -> Unit {

    override fun invoke(v: View) {
        val master = groupModel.gMInfo ?: return
        if (groupModel.isCurrentGroupMaster()) {
            if (!master.follower_jump_url.isNullOrEmpty()) SchemeRouter.route(v.context, master.follower_jump_url)
            return
        }
        if (UserLoginManager.getInstanceHolder().requireLogin()) return
        val target = if (master.follow_status == 1) 0 else 1
        UserFollowManager.instance.changeFollowState(master.uid, target) { success, state ->
            if (!success) return@changeFollowState
            master.follow_status = state
            if (fragment.isUnSafeState()) return@changeFollowState
            fragment.view?.findViewById<TextView>(R.id.matchGroupAddFansView)?.text = if (state == 1) "已关注" else "+ 关注"
        }
    }
}
