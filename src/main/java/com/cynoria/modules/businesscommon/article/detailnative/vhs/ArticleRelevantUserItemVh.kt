/*
 * Binds a related-user row with the same layout roles as the author row: avatar, name, subtitle,
 * bottom icon, an optional level badge and a follow button. onBind fills the views and then calls
 * bindFollowBt. Tapping the avatar, name or level opens the user's profile, and the follow button
 * is shown only for other users whose followState is 0 or 1.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.article.action.follow
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.mine.service.UserLoginManager
import kotlinx.android.synthetic.main.common_article_n_item_user_relevant.*

class ArticleRelevantUserItemVh(val context: Context,
                                parent: ViewGroup
) : BaseVh<ArticleRelevantUserPresenter>(context, parent,
    R.layout.common_article_n_item_user_relevant
) {


    private fun bindFollowBt(presenter: ArticleRelevantUserPresenter?,
                             position: Int) {
        val item = presenter?.getItemData()
        // Starts true only when the item's id is not the logged-in user's; the when below can only
        // turn it off.
        var needShow = !UserLoginManager.getInstanceHolder().isCurrentUser(item?.id)
        // Any state other than 0 or 1, including null, hides the button; 0 and 1 only choose the
        // unfollowed or followed look.
        when (item?.followState) {
            0 -> {
                followBt.setFollowState(false)
            }

            1 -> {
                followBt.setFollowState(true)
            }

            else -> {
                needShow = false
            }
        }
        followBt.isVisible = needShow
        // The listener is set again on every bind so the follow action and position belong to this
        // row; a null presenter makes the tap do nothing.
        followBt.setIntervalClickListener {
            presenter?.let {
                follow(presenter.followAction, position)
            }
        }
    }

    override fun onBind(presenter: ArticleRelevantUserPresenter?, position: Int) {
        val item = presenter?.getItemData()
        // A single lambda serves avatar, name and level, each opening the profile of the item
        // captured at this bind.
        val personJump: (View) -> Unit = { _ ->
            UserProfileNavigator.openProfile(itemView.context, item?.id)
        }
        authorAvatar.setIntervalClickListener(personJump)
        authorName.setIntervalClickListener(personJump)
        authorLevel.setIntervalClickListener(personJump)

        authorAvatar.loadAvatar(item?.avatar?.mimgUrl)
        authorName.text = item?.nickName
        authorDesc.text = item?.genUserSubtitle()

        bottom_icon.setImageURI(item?.bottomIcon)

        // Hidden with GONE when the item has no level, so a null item also collapses the badge.
        item?.level?.let {
            authorLevel.visibility = View.VISIBLE
            authorLevel.setLevel(it)
        } ?: run {
            authorLevel.visibility = View.GONE
        }

        bindFollowBt(presenter, position)
    }

}
