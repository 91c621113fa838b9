/*
 * Fills one group row from the presenter's itemData, in four sections: the group master's avatar,
 * name, follower count and two rows of coloured tags; the group's popularity, announcement and
 * live icon; optional match details; and the row's click handler. Each section runs only when its
 * part of itemData is non-null. A null section leaves its views as an earlier bind left them,
 * except the league block, which is hidden when match_info is null. Clicking the row opens the
 * group detail for the group's id and records the entrance.
 */
package com.cynoria.modules.find.vhs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cynoria.common.util.DateUtils
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.find.view.ShapeTextView
import com.cynoria.modules.match.business.group.model.GroupMasterTagModel
import com.cynoria.modules.match.navigation.MatchNavigator
import kotlinx.android.synthetic.main.find_group_list_item_layout.*

class FindGroupListItemVh(var context: Context, parent: ViewGroup) :
    BaseVh<FindGroupListItemPresenter>(
        context,
        parent,
        R.layout.find_group_list_item_layout
    ) {

    @SuppressLint("SetTextI18n")
    override fun onBind(item: FindGroupListItemPresenter?, position: Int) {
        val itemData = item?.itemData
        itemData?.gMInfo?.let {
            gpAvatar.loadAvatar(it.avatar?.url)
            gpName.text = it.nick_name
            // Only a follower count of exactly "0" hides the label; any other value, including
            // null or empty, is shown after the prefix.
            if (it.follower_num == "0") {
                gpFollowerNum.visibility = View.GONE
            } else {
                gpFollowerNum.text = "粉丝：${it.follower_num}"
                gpFollowerNum.visibility = View.VISIBLE
            }
            // Clearing the layout first stops a recycled row from showing the previous group's
            // tags. With an empty tag1 no new adapter is set, and unlike the second row the layout
            // is not hidden.
            gpTagLayout.removeAllViews()
            if (!it.tag1.isNullOrEmpty()) {
                gpTagLayout.adapter = object : TagAdapter<GroupMasterTagModel>(it.tag1) {
                    override fun getView(
                        flowLayout: FlowLayout?,
                        position: Int,
                        model: GroupMasterTagModel?
                    ): View {
                        // Each tag inflates its own view with a null parent, so the layout params
                        // on the XML root are not applied.
                        val target = LayoutInflater.from(context)
                            .inflate(R.layout.group_author_tag_layout, null)
                        val tv = target.findViewById<ShapeTextView>(R.id.groupDetailTag)
                        tv.setText(model?.text)
                        // Color.parseColor throws on a null or malformed colour string; such a
                        // tag keeps the layout's colours from there on.
                        try {
                            tv.setTextColor(Color.parseColor(model?.fontColor))
                            tv.setGradBackgroundColor(Color.parseColor(model?.backColor))
                            tv.setStrokeTvColor(Color.parseColor(model?.bordColor))
                        } catch (e: RuntimeException) {
                        }
                        return target
                    }
                }
            }

            gpSecondTagLayout.removeAllViews()
            if (!it.tag2.isNullOrEmpty()) {
                gpSecondTagLayout.visibility = View.VISIBLE
                gpSecondTagLayout.adapter = object : TagAdapter<GroupMasterTagModel>(it.tag2) {
                    override fun getView(
                        flowLayout: FlowLayout?,
                        position: Int,
                        model: GroupMasterTagModel?
                    ): View {
                        val target = LayoutInflater.from(context)
                            .inflate(R.layout.group_author_second_tag_layout, null)
                        val tv = target.findViewById<ShapeTextView>(R.id.groupSecondDetailTag)
                        tv.setText(model?.text)
                        try {
                            tv.setTextColor(Color.parseColor(model?.fontColor))
                            tv.setGradBackgroundColor(Color.parseColor(model?.backColor))
                            tv.setStrokeTvColor(Color.parseColor(model?.bordColor))
                        } catch (e: RuntimeException) {
                        }
                        return target
                    }
                }
            } else {
                gpSecondTagLayout.visibility = View.GONE
            }
        }

        itemData?.groupInfo?.let {
            hotValue.setText(it.popularity)
            // Without an announcement, the group master's description is shown instead
            gpAnnouncement.text = if (it.announcement.isNullOrEmpty()) {
                if (itemData.gMInfo?.user_desc.isNullOrEmpty()) {
                    ""
                } else {
                    itemData.gMInfo?.user_desc
                }
            } else {
                it.announcement
            }
            // Visibility is read back from the text just set, so an empty announcement with an
            // empty or null description hides the view.
            gpAnnouncement.visibility =
                if (gpAnnouncement.text.isEmpty()) View.GONE else View.VISIBLE

            // Only a voice_state of "2" shows the icon, and Glide loads it as an animated GIF each
            // time the row binds.
            gpLiveIcon.visibility = if (it.voice_state == "2") {
                Glide.with(context).asGif().load(R.mipmap.icon_live).into(gpLiveIcon)
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The elvis branch runs only when match_info is null, because the let block ends in a
        // Unit-returning call; it hides the whole league block.
        itemData?.match_info?.let {
            gpTime.text = DateUtils.formatMonthDayTimeFromString(it.match_time)
            gpLeagueLayout.visibility = View.VISIBLE
            gpLeagueName.text = it.tournament_name
            gpHomeTeamName.text = it.home_team_name
            gpAwayTeamName.text = it.away_team_name
            gpMatchState.text = it.match_text
            gpMatchState.setTextColor(ColorUtils.getColorInt(it.match_color))
        } ?: gpLeagueLayout.setVisibility(View.GONE)

        // The listener is set only when itemData is non-null, so a null bind keeps the previous
        // row's listener. A null groupId is passed to openGroupDetail unchanged.
        itemData?.let { model ->
            itemView.setIntervalClickListener {
                MatchNavigator.openGroupDetail(context, model.groupInfo?.groupId)
                EntranceTracker.trackGroupAudioEntrance("元声圈列表页")
            }
        }
    }

}
