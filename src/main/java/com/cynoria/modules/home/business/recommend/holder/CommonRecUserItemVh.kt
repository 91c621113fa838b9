/*
 * Binds one recommended-user card: the avatar, nickname, description and two icon images come from
 * the presenter's itemData, and a follow button reflects followState and forwards taps to
 * presenter.helper.toggleFollow. The card shadow is set up once when the holder is created. onBind
 * runs on every reuse and replaces each click listener, so the listeners capture the current
 * presenter, model and position instead of those of an earlier bind.
 */
package com.cynoria.modules.home.business.recommend.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.shadow.Slice
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.user.profile.UserProfileNavigator
import kotlinx.android.synthetic.main.common_rec_user_list_item.*

class CommonRecUserItemVh(val context: Context, parent: ViewGroup): BaseVh<CommonRecUserItemPresenter>(context, parent, R.layout.common_rec_user_list_item){

    // Done in init rather than onBind, so the Slice shadow (radius 4, elevation 4, alpha 0.3) is
    // applied once per holder view and not again on every rebind.
    init {
        Slice(itemView)
            .setRadius(4f)
            .setElevation(4f)
            .setShadowAlpha(0.3f)
            .show()
    }

    private fun bindFollowBt(presenter: CommonRecUserItemPresenter?, position: Int){
        val model = presenter?.itemData
        // Only 0 and 1 show the button. A null presenter, null itemData or any other value hides
        // it with INVISIBLE, which keeps its layout space.
        when (model?.followState) {
            0 -> {
                followBt.
                    visibility = View.VISIBLE
                followBt.
                    setFollowState(false)
            }
            1 -> {
                followBt.
                    visibility = View.VISIBLE
                followBt.
                    setFollowState(true)
            }
            else -> {
                followBt.
                    visibility = View.INVISIBLE
            }
        }

        followBt.setIntervalClickListener {
            presenter?.helper?.toggleFollow()
        }
    }

    override fun onBind(presenter: CommonRecUserItemPresenter?, position: Int) {
        val model = presenter?.itemData

        recUserAvatar
            .loadAvatar(model?.avatar?.simgUrl)
        recUserAvatar.setIntervalClickListener {
            UserProfileNavigator.openUserProfile(
                it.context,
                model?.id
            )

            // This runs after navigation is started. With a null presenter only the navigation
            // happens, and the model id passed there is null.
            presenter?.also { presenter->
                presenter.listener?.onItemAction(presenter, position)
            }
        }

        recUserName.text = model?.nickName
        recUserSub.text = model?.userDesc
        recUserLogo.setImageURI(model?.right_icon)
        recUser_bottomLogo.setImageURI(model?.bottomIcon)

        bindFollowBt(presenter, position)
    }


}
