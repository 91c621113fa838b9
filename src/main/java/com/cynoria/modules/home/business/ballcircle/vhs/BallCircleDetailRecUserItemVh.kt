/*
 * Renders one user as an avatar and opens that user's profile when the item is tapped. It reads
 * the model from the presenter on every bind, so a null presenter passes null for both the avatar
 * URL and the id.
 */
package com.cynoria.modules.home.business.ballcircle.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.businessbase.view.image.loadAvatar
import kotlinx.android.synthetic.main.ball_circle_detail_rec_user_list_item.*

class BallCircleDetailRecUserItemVh(val context: Context, parent: ViewGroup) : BaseVh<BallCircleDetailRecUserItemPresenter>(context, parent, R.layout.ball_circle_detail_rec_user_list_item) {

    override fun onBind(presenter: BallCircleDetailRecUserItemPresenter?, position: Int) {
        val model = presenter?.itemData
        ballCircleRecUserAvatar.loadAvatar(model?.avatar?.simgUrl)
        // The handler is set on every bind, so it captures the model from the current bind rather
        // than from an earlier one.
        itemView.setIntervalClickListener {
            UserProfileNavigator.openUserProfile(it.context, model?.id)
        }
    }
}
