/*
 * Binds the article author row: avatar, nickname, subtitle, bottom icon, an optional level badge
 * and a follow button, all read from the presenter's item data. onBind fills the views first and
 * calls bindFollowBt last. A null presenter or item leaves the texts null and hides both the level
 * badge and the follow button.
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
import kotlinx.android.synthetic.main.common_article_n_item_author.*

class ArticleAuthorItemVh(val context: Context,
                          parent: ViewGroup
) : BaseVh<ArticleAuthorPresenter>(context, parent,
    R.layout.common_article_n_item_author
) {


    private fun bindFollowBt(presenter: ArticleAuthorPresenter?,
                             position:Int) {
        val item = presenter?.getItemData()
        // True when the item's id is not the logged-in user's; a null item passes a null id to
        // isCurrentUser.
        val isMe =
            !UserLoginManager.getInstanceHolder().isCurrentUser( item?.id)
        var needShow = false
        // Only 0 and 1 set the followed look and allow showing; 2, null or any other value leaves
        // needShow false and the button's look unchanged.
        when (item?.followState) {
            0-> {
                followBt.setFollowState(false)
                needShow = true
            }
            1-> {
                followBt.setFollowState(true)
                needShow = true
            }
            2-> {
                needShow = false
            }
        }
        // only shown for other users with a known follow state
        followBt.isVisible = isMe && needShow
        // Re-set on every bind so a tap uses this row's presenter and position; with a null
        // presenter the tap does nothing.
        followBt.setIntervalClickListener {
            presenter?.let {
                follow(presenter.followAction, position)
            }
        }
    }

    override fun onBind(presenter: ArticleAuthorPresenter?, position: Int) {
        val item = presenter?.getItemData()
        // One lambda is shared by avatar, name and level, so all three open the same profile using
        // the item captured at this bind.
        val personJump: (View) -> Unit = { _ ->
            UserProfileNavigator.openProfile(itemView.context, item?.id)
        }
        authorAvatar.setIntervalClickListener(personJump)
        authorName.setIntervalClickListener(personJump)
        authorLevel.setIntervalClickListener(personJump)

        authorAvatar.loadAvatar(item?.avatar?.mimgUrl)
        authorName.text = item?.nickName
        authorDesc.text = item?.genUserSubtitle()

        authorBottomImage.setImageURI(item?.bottomIcon)

        // The badge is visible only when the item has a level; otherwise it is GONE and takes no
        // space.
        item?.level?.let {
            authorLevel.visibility = View.VISIBLE
            authorLevel.setLevel(it)
        } ?: run {
            authorLevel.visibility = View.GONE
        }

        bindFollowBt(presenter, position)
    }

}
