/*
 * Fills a commentary row from an OtherCommentaryItemPresenter's GroupModel. The row shows the
 * group master's avatar, name, follower count, follow button and two tag rows, then the group's
 * popularity and announcement, the linked match, and a row click that opens the group detail. A
 * follow click only asks UserFollowManager for the change. The presenter's onUpdate then writes
 * the new follow_status and calls refreshSelf. Fields outside the gMInfo block are reset to
 * fallbacks when their data is missing, so a recycled holder does not keep the previous item's
 * text.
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
import com.cynoria.common.util.DateUtils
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
import com.cynoria.modules.mine.service.UserFollowManager

class OtherCommentaryItemVh(
    context: Context, parent: ViewGroup
) : BaseVh<OtherCommentaryItemPresenter>(context, parent, R.layout.other_commentary_item_layout) {
    /**
     * Kept as a property because Glide, the tag inflaters and MatchNavigator all need this
     * context.
     */
    var context: Context = context
    @SuppressLint("SetTextI18n")
    override fun onBind(item: OtherCommentaryItemPresenter?, position: Int) {
        // When gMInfo is null, this whole block is skipped, and the avatar, name, follower count,
        // follow button and tag rows keep whatever an earlier bind set.
        item?.itemData?.gMInfo?.let { GMInfo ->
            val request = Glide.with(context)
                .load(GMInfo.avatar?.url)
                .placeholder(ContextCompat.getDrawable(context, R.mipmap.common_default_avatar))
                .apply(
                    RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(19f)))
                )
            // The avatar is clipped to rounded corners of 19 dp converted to pixels, and the
            // default avatar shows until the image loads.
            request.into(containerView.findViewById<ImageView>(R.id.gpAvatar))

            containerView.findViewById<TextView>(R.id.gpName).text = GMInfo.nick_name
            // Only the exact string "0" hides the count; for example "12" shows the label with 12
            // and makes it visible.
            containerView.findViewById<TextView>(R.id.gpFollowerNum).visibility =
                if (GMInfo.follower_num == "0") View.GONE else {
                    containerView.findViewById<TextView>(R.id.gpFollowerNum).text =
                        "粉丝：${GMInfo.follower_num}"
                    View.VISIBLE
                }

            containerView.findViewById<ImageView>(R.id.gpFollow).visibility =
                if (GMInfo.follow_status == 0 && (item.itemData?.isCurrentGroupMaster() != true))
                    View.VISIBLE else View.GONE
            containerView.findViewById<View>(R.id.gpFollow).setIntervalClickListener {
                // A null follow_status ignores the click; the listener captures this bind's GMInfo
                // and is set again on every bind.
                GMInfo.follow_status?.let {
                    // Toggle the follow status: 1 (followed) becomes 0, anything else becomes 1
                    val target = if (it == 1) 0 else 1
                    // The completion lambda ignores both arguments, so nothing in this holder
                    // changes the button after the request.
                    UserFollowManager.instance.changeFollowStatus(
                        GMInfo.uid, target
                    ) { _, _ ->
                    }
                }
            }

            // Old tag views are cleared first; when tag1 is empty no adapter is set, and this row
            // stays visible but empty, unlike the second row.
            containerView.findViewById<TagFlowLayout>(R.id.gpTagLayout).removeAllViews()
            if (!GMInfo.tag1.isNullOrEmpty()) {
                containerView.findViewById<TagFlowLayout>(R.id.gpTagLayout).adapter =
                    object : TagAdapter<GroupMasterTagModel>(GMInfo.tag1) {
                        @SuppressLint("InflateParams")
                        override fun getView(
                            parent: FlowLayout?, position: Int, model: GroupMasterTagModel?
                        ): View {
                            // Inflating with a null parent means the root layout_ attributes of
                            // the tag layout are not applied.
                            val itemView = LayoutInflater.from(context)
                                .inflate(R.layout.group_author_tag_layout, null)
                            itemView.findViewById<ShapeTextView>(R.id.groupDetailTag).apply {
                                this.text = model?.text
                                // A null or malformed color string is skipped, so that attribute
                                // keeps the default from the tag layout.
                                ColorUtils.parseColorOrNull(model?.fontColor)?.let { this.setTextColor(it) }
                                ColorUtils.parseColorOrNull(model?.backColor)?.let { this.setGradBackgroundColor(it) }
                                ColorUtils.parseColorOrNull(model?.bordColor)?.let { this.setStrokeTvColor(it) }
                            }
                            return itemView
                        }
                    }
            }

            // The row is shown first and hidden again for an empty tag2, so a recycled holder
            // matches the current item.
            containerView.findViewById<TagFlowLayout>(R.id.gpSecondTagLayout).visibility = View.VISIBLE
            containerView.findViewById<TagFlowLayout>(R.id.gpSecondTagLayout).removeAllViews()
            if (!GMInfo.tag2.isNullOrEmpty()) {
                containerView.findViewById<TagFlowLayout>(R.id.gpSecondTagLayout).adapter =
                    object : TagAdapter<GroupMasterTagModel?>(GMInfo.tag2) {
                        @SuppressLint("InflateParams")
                        override fun getView(
                            parent: FlowLayout?, position: Int, model: GroupMasterTagModel?
                        ): View {
                            val itemView = LayoutInflater.from(context)
                                .inflate(R.layout.group_author_second_tag_layout, null)
                            itemView.findViewById<ShapeTextView>(R.id.groupSecondDetailTag).apply {
                                this.text = model?.text
                                ColorUtils.parseColorOrNull(model?.fontColor)?.let { this.setTextColor(it) }
                                ColorUtils.parseColorOrNull(model?.backColor)?.let { this.setGradBackgroundColor(it) }
                                ColorUtils.parseColorOrNull(model?.bordColor)?.let { this.setStrokeTvColor(it) }
                            }
                            return itemView
                        }
                    }
            } else containerView.findViewById<TagFlowLayout>(R.id.gpSecondTagLayout)
                .visibility = View.GONE
        }
        // A null popularity leaves the text empty.
        containerView.findViewById<TextView>(R.id.hotValue).text = item?.itemData?.groupInfo?.popularity
        containerView.findViewById<TextView>(R.id.gpAnnouncement).text =
            item?.itemData?.groupInfo?.announcement ?: item?.itemData?.gMInfo?.user_desc ?: ""
        // With match info, the league name prefers tournament_name and falls back to the master's
        // custom_desc; the match state text also takes its color from match_color.
        item?.itemData?.match_info?.let {
            containerView.findViewById<TextView>(R.id.gpTime).text =
                DateUtils.formatMonthDayTimeFromString(it.match_time)
            containerView.findViewById<TextView>(R.id.gpLeagueName).text =
                it.tournament_name ?: item.itemData?.gMInfo?.custom_desc
            containerView.findViewById<TextView>(R.id.gpHomeTeamName).text = it.home_team_name
            containerView.findViewById<TextView>(R.id.gpAwayTeamName).text = it.away_team_name
            containerView.findViewById<TextView>(R.id.gpMatchState).text = it.match_text
            containerView.findViewById<TextView>(R.id.gpMatchState)
                .setTextColor(ColorUtils.getColorInt(it.match_color))
        } ?: kotlin.run {
            // Without match info, the league slot shows custom_desc and the match fields are
            // blanked, so a recycled holder shows no stale match.
            containerView.findViewById<TextView>(R.id.gpLeagueName).text =
                item?.itemData?.gMInfo?.custom_desc
            containerView.findViewById<TextView>(R.id.gpTime).text = ""
            containerView.findViewById<TextView>(R.id.gpHomeTeamName).text = ""
            containerView.findViewById<TextView>(R.id.gpAwayTeamName).text = ""
            containerView.findViewById<TextView>(R.id.gpMatchState).text = ""
        }

        // Each tap opens the group detail for this item's groupId and records the entrance under a
        // fixed label; with no itemData, no listener is set here.
        item?.itemData?.let { data ->
            itemView.setIntervalClickListener {
                MatchNavigator.openGroupDetail(context, data.groupInfo?.groupId)
                EntranceTracker.trackGroupAudioEntrance("比赛详情-直播-元声圈")
            }
        }
    }
}
