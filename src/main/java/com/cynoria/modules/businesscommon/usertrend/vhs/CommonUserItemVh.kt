/*
 * Binds a CommonUserPresenter's user model to one list row. onBind fills every view from
 * presenter.itemData and hides the optional views when their data is missing. It then calls
 * bindFollowBt to set the follow button's state, visibility and click handling. A row tap opens
 * the user's profile before notifying the listener, while a follow tap is only passed on to the
 * listener.
 */
package com.cynoria.modules.businesscommon.usertrend.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.mine.service.UserLoginManager

import kotlinx.android.synthetic.main.discovery_page_user_item.*

class CommonUserItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<CommonUserPresenter>(context, parent, R.layout.discovery_page_user_item) {

    override fun onBind(presenter: CommonUserPresenter?, position: Int) {
        val userModel = presenter?.itemData
        disUserAvatar.loadAvatar(userModel?.avatar?.simgUrl)
        disUserName.text = userModel?.nickName
        disUserSubtitle.text = userModel?.genSubtitle()
        disUserTipIcon.visibility = if (userModel?.hasNews() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // articleCount arrives as a string and is shown only when it parses to a positive integer:
        // "12" shows "12", while "0", "abc" or null hide the view.
        val articleCount = userModel?.articleCount?.toIntOrNull()
        if (articleCount != null && articleCount > 0) {
            disUserArticleNumber.visibility = View.VISIBLE
            disUserArticleNumber.text = userModel?.articleCount
        } else {
            disUserArticleNumber.visibility = View.GONE
        }
        // position is captured when the row is bound, so the listener receives the position from
        // the most recent bind.
        itemView.setIntervalClickListener {
            UserProfileNavigator.openUserProfile(it.context, userModel?.id)
            presenter?.listener?.onItemClick(presenter, position)
        }
        val level = userModel?.level
        if (level != null) {
            disUserLevel.visibility = View.VISIBLE
            disUserLevel.setLevel(level.toInt())
        } else {
            disUserLevel.visibility = View.GONE
        }
        disUserBottomImg.setImageURI(userModel?.bottomIcon)
        disUserRightIcon.setImageURI(userModel?.rightIcon)
        bindFollowBt(presenter, position)
    }

    private fun bindFollowBt(presenter: CommonUserPresenter?, position: Int) {
        val userModel = presenter?.itemData
        // Compares the model id with the logged-in user, so a user's own row has no follow button.
        val isOtherUser = !UserLoginManager.getInstanceHolder().isCurrentUser(userModel?.id)

        // Only 0 (not following) and 1 (following) change the button; any other value, including
        // null, leaves its current state as it is.
        when (userModel?.followState) {
            0 -> disUserFollowBt.setFollowState(false)
            1 -> disUserFollowBt.setFollowState(true)
        }
        disUserFollowBt.visibility = if (isOtherUser) View.VISIBLE else View.GONE
        disUserFollowBt.setIntervalClickListener {
            presenter?.listener?.onFollowClick(presenter, position)
        }
    }
}
