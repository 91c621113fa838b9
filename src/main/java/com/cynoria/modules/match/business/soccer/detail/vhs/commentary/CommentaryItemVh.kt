/*
 * Binds one row of the match-detail commentary list from the presenter's itemData, which carries a
 * host block (gMInfo) and a group block (groupInfo). onBind fills the avatar, name, follower count
 * and two rows of tags from the host block, then the live icon and popularity from the group
 * block, and last sets a click on the whole row that opens the group detail and records the entry.
 * Each view is looked up again from containerView on every access.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.commentary

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.find.view.ShapeTextView
import com.cynoria.modules.match.business.group.model.GroupMasterTagModel
import com.cynoria.modules.match.navigation.MatchNavigator

/*
 * 比赛详情解说列表项：展示元声圈圈主信息、标签与直播状态，点击整项进入圈子详情。
 */
class CommentaryItemVh(
    var context: Context, parent: ViewGroup,
) : BaseVh<CommentaryPresenter>(context, parent, R.layout.commentary_item_layout) {

    /**
     * Each block resets the views it owns on every call, because a recycled holder still shows the
     * previous row: tag layouts are cleared, and visibility is set in both branches. A null
     * presenter or itemData skips all three blocks.
     */
    @SuppressLint("SetTextI18n")
    override fun onBind(presenter: CommentaryPresenter?, position: Int) {

        // With no host block, the avatar, name, follower count and tag views keep whatever the
        // last bind put there.
        presenter?.itemData?.gMInfo?.let { gmInfo ->
            // 圈主头像 & 名称
            gmInfo.let {
                // 头像
                Glide.with(context)
                    .load(it.avatar?.url)
                    .placeholder(ContextCompat.getDrawable(context, R.mipmap.common_default_avatar))
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                DpiUtil.dp2px(19F)
                            )
                        )
                    )
                    .into(containerView?.findViewById<ImageView>(R.id.gpAvatar)!!)
                // 名称
                containerView?.findViewById<TextView>(R.id.gpName)!!.text = it.nick_name
            }
            // 粉丝数，为 "0" 时隐藏
            containerView?.findViewById<TextView>(R.id.gpFollowerNum)!!.visibility =
                if (gmInfo.follower_num == "0") {
                    // Only the exact string "0" hides the count. The match is on text, not number,
                    // so "00" would still show.
                    View.GONE
                } else {
                    // The text is written only in the visible branch, before View.VISIBLE becomes
                    // the value of the if. For example, "1200" shows 粉丝：1200.
                    containerView?.findViewById<TextView>(R.id.gpFollowerNum)!!.text =
                        "粉丝：" + gmInfo.follower_num
                    View.VISIBLE
                }
            // 第一行 Tag
            containerView?.findViewById<TagFlowLayout>(R.id.gpTagLayout)!!.removeAllViews()
            // A null or empty tag1 skips the adapter, so the first row stays empty after
            // removeAllViews. Unlike the second row, this row's visibility is never changed here.
            gmInfo.tag1?.takeIf { items -> items.isNotEmpty() }?.let { tag1Items ->
                containerView?.findViewById<TagFlowLayout>(R.id.gpTagLayout)!!.apply {
                    adapter = object : TagAdapter<GroupMasterTagModel>(tag1Items) {
                        override fun getView(
                            parent: FlowLayout?, position: Int,
                            t: GroupMasterTagModel?,
                        ): View {
                            // Inside the anonymous adapter, `this` is the adapter, so the holder's
                            // context is reached with a qualified this.
                            val view = LayoutInflater.from(this@CommentaryItemVh.context)
                                .inflate(R.layout.group_author_tag_layout, null)
                            val mTextView = view.findViewById<ShapeTextView>(R.id.groupDetailTag)
                            mTextView.text = t?.text
                            // A null or malformed color string is skipped, so that attribute
                            // keeps the default from the tag layout.
                            ColorUtils.parseColorOrNull(t?.fontColor)?.let { mTextView.setTextColor(it) }
                            ColorUtils.parseColorOrNull(t?.backColor)?.let { mTextView.setGradBackgroundColor(it) }
                            ColorUtils.parseColorOrNull(t?.bordColor)?.let { mTextView.setStrokeTvColor(it) }
                            return view
                        }
                    }
                }
            }
            // Second Tag，为空时隐藏
            containerView?.findViewById<TagFlowLayout>(R.id.gpSecondTagLayout)!!.removeAllViews()
            // apply returns the non-null layout, so the ?: run branch below fires only when tag2
            // is null or empty.
            gmInfo.tag2?.takeIf { items -> items.isNotEmpty() }?.let { tag2Items ->
                containerView?.findViewById<TagFlowLayout>(R.id.gpSecondTagLayout)!!.apply {
                    // Set back to visible because an earlier bind with no second-row tags may have
                    // hidden this layout.
                    visibility = View.VISIBLE
                    adapter = object : TagAdapter<GroupMasterTagModel>(tag2Items) {
                        override fun getView(
                            parent: FlowLayout?, position: Int,
                            t: GroupMasterTagModel?,
                        ): View {
                            val view = LayoutInflater.from(this@CommentaryItemVh.context)
                                .inflate(R.layout.group_author_second_tag_layout, null)
                            val mTextView =
                                view.findViewById<ShapeTextView>(R.id.groupSecondDetailTag)
                            mTextView.text = t?.text
                            // Same as the first-row tags: a null or unparseable color here keeps
                            // the default from the tag layout.
                            ColorUtils.parseColorOrNull(t?.fontColor)?.let { mTextView.setTextColor(it) }
                            ColorUtils.parseColorOrNull(t?.backColor)?.let { mTextView.setGradBackgroundColor(it) }
                            ColorUtils.parseColorOrNull(t?.bordColor)?.let { mTextView.setStrokeTvColor(it) }
                            return view
                        }
                    }
                }
            } ?: run {
                containerView?.findViewById<TagFlowLayout>(R.id.gpSecondTagLayout)!!.visibility =
                    View.GONE
            }
        }

        // 直播状态与热度
        presenter?.itemData?.groupInfo?.let {
            containerView?.findViewById<ImageView>(R.id.gpLiveIcon)!!.also { liveIcon ->
                if (it.voice_state == "2") {
                    Glide.with(context).asGif().load(R.mipmap.icon_live)
                        .into(containerView?.findViewById<ImageView>(R.id.gpLiveIcon)!!)
                    liveIcon.visibility = View.VISIBLE
                } else liveIcon.visibility = View.GONE
            }
            // Popularity is shown as given, with no formatting or hiding.
            containerView?.findViewById<TextView>(R.id.hotValue)!!.text = it.popularity
        }

        // 点击事件
        presenter?.itemData?.let { singleItem ->
            itemView.setIntervalClickListener {
                // The listener captures the item from this bind, and rebinding the holder replaces
                // it. groupId is passed on as is, even when groupInfo is null.
                MatchNavigator.openGroupDetail(context, singleItem.groupInfo?.groupId)
                // The entrance is tracked after the navigation call, with a fixed source label for
                // this list.
                EntranceTracker.trackGroupAudioEntrance("比赛详情-直播-元声圈")
            }
        }
    }
}
