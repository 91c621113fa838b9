/*
 * Binds one ranked user row from a GodItemPresenter: rank badge, avatar, article count, level
 * icons, name, tags, description and a follow button. The presenter's type picks the layout. The
 * string "0" shows the rank frame and moves the avatar further from the start edge, and any other
 * type hides the rank views. The follow button reads followState to choose its label and the state
 * it asks UserFollowManager for, and a tap elsewhere on the row opens the user's profile. Each
 * bind sets every view again, because holders are reused for other rows.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.god.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.tag.VTagView
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.home.business.maintab.model.VTag
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.mine.service.UserFollowManager

class VRecGodItemVh(val context: Context, parent: ViewGroup) : BaseVh<GodItemPresenter>(
    context, parent, R.layout.v_rec_god_lian_hong_item_vh_layout
) {
    override fun onBind(presenter: GodItemPresenter?, position: Int) {
        if (presenter == null) return
        val godItem = presenter.itemData ?: return
        // Only the exact string "0" takes the ranked layout, and every other type value takes the
        // plain branch.
        val isGoldItem = presenter.type == "0"
        // follow state requested when the focus button is clicked: 1 follows, 0 unfollows
        var toState = 1
        if (isGoldItem) {
            containerView?.findViewById<FrameLayout>(R.id.vGoldLianRankFrame)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<WebImageView>(R.id.vGoldLianHongRankIcon)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<TextView>(R.id.vGoldLianHongRankText)!!.visibility =
                View.VISIBLE
            val authorAvatarLayoutParams =
                containerView?.findViewById<WebImageView>(R.id.vGodLianHongAuthorAvatar)?.layoutParams as ConstraintLayout.LayoutParams
            // Both branches set the avatar's start margin, 48dp here and 19dp below, so a reused
            // holder never keeps the other branch's margin.
            authorAvatarLayoutParams.marginStart = DpiUtil.dp2px(48f)
            // Position is the zero-based adapter position. Rows 0 to 2 show an image and hide the
            // number, and later rows hide the image and show position + 1, so position 3 reads
            // "4".
            when (position) {
                0 -> {
                    containerView?.findViewById<WebImageView>(R.id.vGoldLianHongRankIcon)!!.visibility =
                        View.VISIBLE
                    containerView?.findViewById<WebImageView>(R.id.vGoldLianHongRankIcon)!!
                        .setImageResource(R.mipmap.inco_paihang_one)
                    containerView?.findViewById<TextView>(R.id.vGoldLianHongRankText)!!.visibility =
                        View.GONE
                }
                1 -> {
                    containerView?.findViewById<WebImageView>(R.id.vGoldLianHongRankIcon)!!.visibility =
                        View.VISIBLE
                    containerView?.findViewById<WebImageView>(R.id.vGoldLianHongRankIcon)!!
                        .setImageResource(R.mipmap.inco_paihang_two)
                    containerView?.findViewById<TextView>(R.id.vGoldLianHongRankText)!!.visibility =
                        View.GONE
                }
                2 -> {
                    containerView?.findViewById<WebImageView>(R.id.vGoldLianHongRankIcon)!!.visibility =
                        View.VISIBLE
                    containerView?.findViewById<WebImageView>(R.id.vGoldLianHongRankIcon)!!
                        .setImageResource(R.mipmap.inco_paihang_three)
                    containerView?.findViewById<TextView>(R.id.vGoldLianHongRankText)!!.visibility =
                        View.GONE
                }
                else -> {
                    containerView?.findViewById<WebImageView>(R.id.vGoldLianHongRankIcon)!!.visibility =
                        View.GONE
                    containerView?.findViewById<TextView>(R.id.vGoldLianHongRankText)!!.visibility =
                        View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.vGoldLianHongRankText)!!.text =
                        (position + 1).toString()
                }
            }
        } else {
            containerView?.findViewById<FrameLayout>(R.id.vGoldLianRankFrame)!!.visibility =
                View.GONE
            containerView?.findViewById<WebImageView>(R.id.vGoldLianHongRankIcon)!!.visibility =
                View.GONE
            containerView?.findViewById<TextView>(R.id.vGoldLianHongRankText)!!.visibility =
                View.GONE
            val authorAvatarLayoutParams =
                containerView?.findViewById<WebImageView>(R.id.vGodLianHongAuthorAvatar)?.layoutParams as ConstraintLayout.LayoutParams
            authorAvatarLayoutParams.marginStart = DpiUtil.dp2px(19f).toInt()
        }
        containerView?.findViewById<WebImageView>(R.id.vGodLianHongAuthorAvatar)!!
            .loadAvatar(godItem.avatarUrl?.url)
        // A null, zero or negative count hides the view instead of showing an empty or zero label.
        if (godItem.articleCount != null && godItem.articleCount > 0) {
            containerView?.findViewById<TextView>(R.id.vGodLianHongArticleCount)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<TextView>(R.id.vGodLianHongArticleCount)!!.text =
                godItem.articleCount.toInt().toString()

        } else {
            containerView?.findViewById<TextView>(R.id.vGodLianHongArticleCount)!!.visibility =
                View.GONE
        }
        // rightIcon and bottomIcon go straight to setImageURI, so each bind overwrites both level
        // images.
        containerView?.findViewById<WebImageView>(R.id.vGodLianHongAuthorLevelOne)!!
            .setImageURI(godItem.rightIcon)
        containerView?.findViewById<WebImageView>(R.id.vGodLianHongAuthorLevelTwo)!!
            .setImageURI(godItem.bottomIcon)
        containerView?.findViewById<TextView>(R.id.vGodLianHongAuthorName)!!.text = godItem.nickname
        // Old tags are cleared first so a reused row shows none of the previous row's tags. When
        // the new list is null or empty, no adapter is set.
        containerView?.findViewById<TagFlowLayout>(R.id.vGodLianHongTagLayout)!!.removeAllViews()
        if (!godItem.tags.isNullOrEmpty()) {
            containerView?.findViewById<TagFlowLayout>(R.id.vGodLianHongTagLayout)!!.adapter =
                object : TagAdapter<VTag>(godItem.tags) {
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        t: VTag?
                    ): View {
                        // Each tag becomes a new VTagView. A null tag gets style 0 and null text.
                        val tagView = VTagView(context)
                        tagView.setTagType(t?.style ?: 0)
                        tagView.setText(t?.text)
                        return tagView
                    }
                }
        }
        // userDesc wins when it is non-empty. customDesc is used only when userDesc is null or
        // empty, and the label is cleared when neither has text, which removes the previous row's
        // description.
        var vGodLianHongAuthorDesc = ""
        if (!godItem.userDesc.isNullOrEmpty()) {
            vGodLianHongAuthorDesc = godItem.userDesc
        } else if (godItem.customDesc != null) {
            if (!godItem.customDesc.isEmpty()) {
                vGodLianHongAuthorDesc = godItem.customDesc
            }
        }
        containerView?.findViewById<TextView>(R.id.vGodLianHongAuthorDesc)!!.text =
            vGodLianHongAuthorDesc
        // followState 1 shows the "已关注" label in grey and makes a tap request state 0. Any other
        // value shows "+ 关注" in blue and leaves toState at 1.
        if (godItem.followState == 1) {
            containerView?.findViewById<TextView>(R.id.vGodLianHongAuthorFocus)!!.text = "已关注"
            containerView?.findViewById<TextView>(R.id.vGodLianHongAuthorFocus)!!
                .setTextColor(ColorUtils.getColorInt(R.color.c_939393))
            containerView?.findViewById<TextView>(R.id.vGodLianHongAuthorFocus)!!
                .setBackgroundResource(R.drawable.new_article_focus_view_bg)
            toState = 0
        } else {
            containerView?.findViewById<TextView>(R.id.vGodLianHongAuthorFocus)!!.text = "+ 关注"
            containerView?.findViewById<TextView>(R.id.vGodLianHongAuthorFocus)!!
                .setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
            containerView?.findViewById<TextView>(R.id.vGodLianHongAuthorFocus)!!
                .setBackgroundResource(R.drawable.new_article_unfocus_view_bg)
        }
        // The click sends only the uid and the toState chosen during this bind. The lambda does
        // not change the button's label.
        containerView?.findViewById<View>(R.id.vGodLianHongAuthorFocus)!!.setIntervalClickListener {
            UserFollowManager.instance.updateFollowState(
                godItem.uid,
                toState,
            )
        }
        // Taps elsewhere on the row open the profile for the same uid, while the follow button
        // keeps its own listener.
        this.itemView.setIntervalClickListener {
            UserProfileNavigator.openUserProfile(context, godItem.uid)
        }
    }
}
