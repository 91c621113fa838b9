/*
 * Binds one anchor tile in a horizontal strip. It sizes the tile to a quarter of the usable screen
 * width, then fills the avatar, name, live marker and first tag from itemData. It also sets a
 * throttled click that opens the user's profile and reports the tile's position. With a null
 * presenter or null itemData, only the width is set.
 */
package com.cynoria.modules.find.tabvideo.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.user.profile.UserProfileNavigator
import kotlinx.android.synthetic.main.video_rec_anchor_item_vh_layout.*

class VideoPowerAnchorItemVh(val context : Context, parent: ViewGroup) :
    BaseVh<VideoPowerAnchorItemPresenter>(
    context,
    parent,
    R.layout.video_rec_anchor_item_vh_layout) {
    override fun onBind(presenter: VideoPowerAnchorItemPresenter?, position: Int) {
        val layoutParams = recAnchorLayout.layoutParams
        val screenWidth = ScreenUtils.getScreenWidth()
        // The width is recomputed on every bind. For example, on a 1080 px screen where dp2px(20f)
        // is 60, the width is (1080 - 60) / 4 = 255 px, and integer division drops any remainder.
        layoutParams.width = (screenWidth - DpiUtil.dp2px(20f)) / 4
        recAnchorLayout.layoutParams = layoutParams
        presenter?.itemData?.run {
            anchorItemPortrait.setImageURI(user_info?.avatar_url?.url)
            anchorItemName.text = user_info?.nick_name
            // A null count is read as "0", so the live marker shows only when the count is above
            // zero.
            anchorItemLive.visibility =
                if ((Integer.parseInt(count ?: "0")) > 0) View.VISIBLE else View.GONE
            tags?.tags_list?.getOrNull(0)?.run {
                anchorItemTag.text = text
                // A malformed or null color string keeps the default background.
                ColorUtils.parseColorOrNull(color)?.let { anchorItemTag.setGradBackgroundColor(it) }
            }
            anchorItemTag.visibility =
                if (tags?.tags_list?.getOrNull(0) != null) View.VISIBLE else View.INVISIBLE
            itemView.setIntervalClickListener {
                UserProfileNavigator.openUserProfile(context,tags?.uid)
                // The reported position is one-based, so the tile at adapter position 0 sends "1".
                AnalyticsReporter.reportAnnotatedEvent("meta_video_power_author", mapOf("position" to (position + 1).toString()))
            }
        }
    }
}
