/*
 * Binds one star user row: avatar, name, level, follow button and either a description or a
 * three-column grid of that user's videos. The grid's adapter is built and attached once in init,
 * and every onBind only swaps its data. Whether the grid or the description shows hinges on
 * whether the presenter's items list has entries.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadImage
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.user.profile.UserProfileNavigator
import kotlinx.android.synthetic.main.discovery_page_star_item.*

class DiscoveryStarItemPresenterVh(val context: Context, parent: ViewGroup) :
    BaseVh<DiscoveryStarItemPresenter>(context, parent, R.layout.discovery_page_star_item) {

    // Created once per view holder and reused across binds; onBind replaces its data list instead
    // of building a new adapter.
    private var mVideoAdapter = CommonRenderAdapter()

    // Runs once per inflated view, so the decoration, the three-column grid and the adapter are
    // set up before any onBind.
    init {
        with(videoList) {
            // Clearing first leaves the 7dp grid decoration as the one in place.
            clearAllDecoration()
            addItemDecoration(RvGridItemDecoration(DpiUtil.dp2px(7f)))
            layoutManager = GridLayoutManager(context, 3)
            adapter = mVideoAdapter
        }

    }

    // Shows the button only for followState 0 or 1 on a user who is not the logged-in one; for
    // example, state 1 on another user shows the followed style, while state 2, or null, hides it.
    private fun bindFollowBt(item: DiscoveryStarItemPresenter?, position: Int) {
        val model = item?.itemData
        val noCurrentUser = !UserLoginManager.instanceHolder.isCurrentUser(model?.id)
        var contentShow = false
        //0是未关注 1是已关注 其余状态不显示
        when (model?.followState) {
            0 -> {
                contentShow = true
                followBt.setFollowState(false)
            }
            1 -> {
                contentShow = true
                followBt.setFollowState(true)

            }
            else -> {
            }
        }
        followBt.visibility = if (noCurrentUser && contentShow) View.VISIBLE else View.GONE
        // The click sends the item and its position to the listener's notifyFollowChanged; with no
        // listener set, nothing happens.
        followBt.setIntervalClickListener {
            item?.listener?.notifyFollowChanged(item, position)
        }
    }


    // With videos, the grid shows and the subtitle hides; for example, with an empty items list
    // the subtitle shows userDesc, and the update icon stays hidden even when todayUpdate is 1.
    override fun onBind(item: DiscoveryStarItemPresenter?, position: Int) {
        val model = item?.itemData
        // One lambda serves both the avatar and the name, so either one opens the same profile id.
        val userJump: (View) -> Unit = { view ->
            UserProfileNavigator.openProfile(view.context, model?.id)
        }
        userAvatar.loadImage(model?.avatar?.simgUrl)
        userAvatar.setIntervalClickListener(userJump)
        userName.text = model?.nickName
        userName.setIntervalClickListener(userJump)
        val showVideos = !item?.items.isNullOrEmpty()
        subTitle.visibility = if (showVideos) View.GONE else View.VISIBLE
        subTitle.text = model?.userDesc
        videoList.visibility = if (showVideos) View.VISIBLE else View.GONE
        // Set on every bind, even when the grid is hidden, so the reused adapter never keeps a
        // previous row's videos.
        mVideoAdapter.setDataList(item?.items)
        // A missing level falls back to 0.
        userLevel.setLevel(model?.level ?: 0)
        bindFollowBt(item, position)
        updateIcon.visibility = if (showVideos && model?.todayUpdate == 1) View.VISIBLE else View.GONE
    }
}
