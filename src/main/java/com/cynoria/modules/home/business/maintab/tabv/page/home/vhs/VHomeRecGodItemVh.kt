/*
 * Fills one recommended-author cell from the presenter's itemData: avatar, article-count badge,
 * two icon tags, nickname, a longest-streak tag and a follow button whose label, colour and
 * background follow followState. Tapping the button asks UserFollowManager to change the uid's
 * follow state. Tapping anywhere else on the cell opens that user's profile. Nothing is bound when
 * the presenter or its itemData is null.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.modules.user.profile.UserProfileNavigator
import kotlinx.android.synthetic.main.v_home_rec_god_item_layout.*

class VHomeRecGodItemVh(val context: Context, parent: ViewGroup) : BaseVh<HomeGodItemPresenter>(
    context,
    parent,
    R.layout.v_home_rec_god_item_layout
) {

    override fun onBind(presenter: HomeGodItemPresenter?, position: Int) {
        if (presenter == null) {
            return
        }
        val itemData = presenter.itemData
        itemData?.let {
            vHomeRecGodIcon.setImageURI(it.avatarUrl?.url)
            // The badge shows only for a count above zero. A null or 0 count hides it with GONE,
            // so it takes no layout space.
            if (it.articleCount!=null&&it.articleCount!! > 0) {
                vHomeRecGodArticleTag.visibility = View.VISIBLE
                vHomeRecGodArticleTag.text = it.articleCount.toString()
            } else {
                vHomeRecGodArticleTag.visibility = View.GONE
            }
            vHomeRecGodLevelOneTag.setImageURI(it.rightIcon)
            vHomeRecGodLevelTwoTag.setImageURI(it.bottomIcon)
            vHomeRecGodName.text = it.nickname
            vHomeRecGodLianTag.setTagType(5)
            vHomeRecGodLianTag.setText("最长${it.maxHighNum}连红")
            // Follow state requested when the focus button is tapped
            var toState = 0
            if (it.followState == 1) {
                vHomeRecGodFocusView.text = "已关注"
                vHomeRecGodFocusView.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
                vHomeRecGodFocusView.setBackgroundResource(R.drawable.new_article_focus_view_bg)
            } else {
                // Only an author whose followState is not 1 gets toState 1. A followed author
                // keeps 0, so a tap requests the opposite of the shown state.
                toState = 1
                vHomeRecGodFocusView.text = "+ 关注"
                vHomeRecGodFocusView.setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
                vHomeRecGodFocusView.setBackgroundResource(R.drawable.new_article_unfocus_view_bg)
            }
            // The lambda captures toState as computed during this bind. The listener itself does
            // not update the button's text or colours.
            vHomeRecGodFocusView.setIntervalClickListener { _ ->
                val api = UserFollowManager.getInstance()
                api.changeFollowState(it.uid, toState)
            }
            itemView.setIntervalClickListener { _ ->
                UserProfileNavigator.openUserProfile(context, it.uid)
            }
        }
    }
}
