/*
 * Binds one recommended-video row from a presenter: cover, view count, price or hit image, a title
 * broken after eight characters, a retreat badge, a rotating strip of linked matches, either
 * author info or earnings and hit status, and a tag flow. onBind reads the presenter's item data,
 * and whether getPersonalSpace() is null decides if the author views or the earnings views are
 * shown. setSwitcher rebuilds the ViewFlipper children from match_rels, using setChildView,
 * getMatchDisplay and genSubStateStr for each entry, and then startFlipping decides whether the
 * strip rotates. Views are looked up by id on containerView on every bind, and most fields set
 * visibility both ways so a recycled row does not keep an earlier item's layout.
 */
package com.cynoria.modules.find.tabvideo.vhs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.font.FontTitleView
import com.cynoria.modules.find.tabvideo.model.MatchRel
import com.cynoria.modules.find.tabvideo.model.Tag
import com.cynoria.modules.find.view.ShapeTextView
import com.cynoria.modules.user.profile.UserProfileNavigator

/**
 * Keeps no state of its own apart from context, and passes the row layout id to BaseVh.
 */
class VideoOtherRecAnchorItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<VideoOtherRecAnchorItemPresenter>(
        context,
        parent,
        R.layout.video_other_rec_anchor_item_vh_layout
    ) {

    /**
     * When data or its item data is null, nothing is touched, so the row keeps whatever an earlier
     * bind left in it.
     */
    override fun onBind(data: VideoOtherRecAnchorItemPresenter?, position: Int) {
        data?.let {
            val item = it.getItemData()
            item?.let {
                item.article?.run {
                    containerView.findViewById<WebImageView>(R.id.videoCover).setImageURI(cover_url)
                    containerView.findViewById<TextView>(R.id.videoWatchNum).text = visit_num
                    // A price_discount of exactly "0" shows the free label; any other value, null
                    // included, is followed by the currency suffix, so "12" becomes "12元宝".
                    containerView.findViewById<TextView>(R.id.videoMoney).text =
                        if (price_discount == "0") "免费" else "${price_discount}元宝"
                    val hit_url = this.hit_img?.url
                    // A non-empty hit image replaces the price text in the same spot, so only one
                    // of the two is visible.
                    if (hit_url.isNullOrEmpty()) {
                        containerView.findViewById<TextView>(R.id.videoMoney).visibility = View.VISIBLE
                        containerView.findViewById<WebImageView>(R.id.videoRecItemResult).visibility = View.GONE
                    } else {
                        containerView.findViewById<TextView>(R.id.videoMoney).visibility = View.GONE
                        containerView.findViewById<WebImageView>(R.id.videoRecItemResult).visibility = View.VISIBLE
                        containerView.findViewById<WebImageView>(R.id.videoRecItemResult).setImageURI(hit_img?.url)
                    }
                    val videoTitle = title
                    if (videoTitle.isNullOrEmpty()) {
                        containerView.findViewById<FontTitleView>(R.id.videoRecTitle).visibility =
                            View.GONE
                    } else {
                        containerView.findViewById<FontTitleView>(R.id.videoRecTitle).visibility =
                            View.VISIBLE
                        // Titles longer than eight characters get a line break after the eighth,
                        // so "ABCDEFGHIJ" becomes "ABCDEFGH" and "IJ" on two lines.
                        if (videoTitle.length <= 8) {
                            containerView.findViewById<FontTitleView>(R.id.videoRecTitle).text =
                                videoTitle
                        } else {
                            containerView.findViewById<FontTitleView>(R.id.videoRecTitle).text =
                                videoTitle.substring(0, 8) + "\n" + videoTitle.substring(8)
                        }
                    }

                    // Only price_type "3" shows the badge, and the drawable differs depending on
                    // whether the row sits in a personal space.
                    if (price_type == "3") {
                        containerView.findViewById<ImageView>(R.id.videoNoInRetreat).visibility =
                            View.VISIBLE
                        containerView.findViewById<ImageView>(R.id.videoNoInRetreat)
                            .setImageResource(
                                if (data.getPersonalSpace() == null) R.mipmap.person_video_no_in_retreat
                                else R.mipmap.video_no_in_retreat
                            )
                    } else {
                        containerView.findViewById<ImageView>(R.id.videoNoInRetreat).visibility =
                            View.GONE
                    }
                }
                // 动态赛程
                item.match_rels.orEmpty().run {
                    // An empty or null match_rels list clears and stops the flipper, so no
                    // children from an earlier bind remain on this recycled view.
                    setSwitcher(this)
                }
                // 用户信息
                if (data.getPersonalSpace() == null) {
                    // Outside a personal space the author avatar and name are shown and the
                    // earnings and hit-status views are hidden.
                    containerView.findViewById<WebImageView>(R.id.videoUserPortrait).visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(R.id.videoUserName).visibility =
                        View.VISIBLE
                    // When user_info is null the avatar and name keep the values from the previous
                    // bind.
                    item.user_info?.run {
                        containerView.findViewById<WebImageView>(R.id.videoUserPortrait)
                            .setImageURI(avatar_url?.url)
                        containerView.findViewById<TextView>(R.id.videoUserName).text =
                            nick_name
                    }
                    // 隐藏个人空间的收益和红单
                    containerView.findViewById<TextView>(R.id.videoRecHitDesc).visibility =
                        View.GONE
                    containerView.findViewById<TextView>(R.id.videoPersonMoney).visibility =
                        View.GONE
                } else {
                    // Inside a personal space the author views give way to earnings and hit
                    // status, and the price and hit image set by the article block are hidden
                    // again.
                    containerView.findViewById<WebImageView>(R.id.videoUserPortrait).visibility =
                        View.GONE
                    containerView.findViewById<TextView>(R.id.videoUserName).visibility = View.GONE
                    // 隐藏文章的收益和红单
                    containerView.findViewById<TagFlowLayout>(R.id.videoUserTagLayout).visibility =
                        View.GONE
                    containerView.findViewById<WebImageView>(R.id.videoRecItemResult).visibility =
                        View.GONE
                    containerView.findViewById<TextView>(R.id.videoMoney).visibility = View.GONE

                    containerView.findViewById<TextView>(R.id.videoPersonMoney).visibility =
                        View.VISIBLE
                    // Uses the same free-or-suffix rule as the price text above, read from the
                    // article, which may be null here.
                    containerView.findViewById<TextView>(R.id.videoPersonMoney).text =
                        if (item.article?.price_discount == "0") "免费" else "${item.article?.price_discount}元宝"
                    containerView.findViewById<TextView>(R.id.videoRecHitDesc).visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(R.id.videoRecHitDesc).text =
                        item.article?.hit_desc
                    // Status "2" and "4" share one background, "3" uses another, and any other
                    // value, including null, falls back to a third.
                    containerView.findViewById<TextView>(R.id.videoRecHitDesc)
                        .setBackgroundResource(
                            when (item.article?.hit_status) {
                                "2" -> R.drawable.common_bg_b4b4b4_radius8
                                "3" -> R.drawable.common_bg_169aff_radius8
                                "4" -> R.drawable.common_bg_b4b4b4_radius8
                                else -> R.drawable.common_bg_ff5048_radius8
                            }
                        )
                    // Runs after the background is set, so an empty or null hit_desc hides the
                    // label no matter what status it has.
                    if (item.article?.hit_desc.isNullOrEmpty()) {
                        containerView.findViewById<TextView>(R.id.videoRecHitDesc).visibility =
                            View.GONE
                    }
                }
                // 文章标签
                containerView.findViewById<TagFlowLayout>(R.id.videoUserTagLayout).removeAllViews()
                // The layout is cleared first, so a row with no tags shows no stale tag views from
                // an earlier bind.
                val tagList = item.tags?.tags_list
                if (tagList.isNullOrEmpty()) {
                    containerView.findViewById<TagFlowLayout>(R.id.videoUserTagLayout).visibility =
                        View.GONE
                } else {
                    containerView.findViewById<TagFlowLayout>(R.id.videoUserTagLayout).visibility =
                        View.VISIBLE
                    // A fresh adapter is attached on each bind, and it builds one view per tag in
                    // tagList.
                    containerView.findViewById<TagFlowLayout>(R.id.videoUserTagLayout)
                        .adapter = object : TagAdapter<Tag>(tagList) {
                        override fun getView(parent: FlowLayout?, position: Int, t: Tag?): View {
                            // Each tag is a ShapeTextView with a 2dp corner radius and a 0.5dp
                            // stroke, both converted to pixels for the device density.
                            val tv = ShapeTextView(this@VideoOtherRecAnchorItemVh.context).apply {
                                setRadius(DpiUtil.dp2px(2f).toFloat())
                                setStrokeTvWidth(DpiUtil.dp2px(0.5f))
                                applyDefaultStyle()
                            }
                            tv.text = t?.text
                            // A null or malformed colour string keeps the default background colour.
                            ColorUtils.parseColorOrNull(t?.color)?.let { tv.setGradBackgroundColor(it) }
                            return tv
                        }
                    }
                }
                // The listener is replaced on each bind and captures this bind's item and
                // position; it routes to the article href and then reports the position as
                // 1-based, so position 0 is sent as "1".
                itemView.setIntervalClickListener {
                    SchemeRouter.route(context, item.article?.href)
                    val map = mutableMapOf<String, String>()
                    map["position"] = (position + 1).toString()
                    AnalyticsReporter.reportAnnotatedEvent("meta_video_list_click", map)
                }
                // Opens the article author's page by uid; the listener is set even when the avatar
                // is hidden inside a personal space.
                containerView.findViewById<View>(R.id.videoUserPortrait).setIntervalClickListener {
                    UserProfileNavigator.openUserPage(context, item.article?.uid)
                }
            }
        }
    }

    /**
     * Rotates every 2000 ms and drops old children before inflating one child per match, so the
     * child count always matches the list.
     */
    private fun setSwitcher(mList: List<MatchRel>) {
        containerView.findViewById<ViewFlipper>(R.id.videoContent).flipInterval = 2000
        containerView.findViewById<ViewFlipper>(R.id.videoContent).removeAllViews()
        for (i in mList.indices) {
            // Inflating with a null parent means the layout_ attributes on the root of the item
            // layout are not applied.
            val mRootView: View = LayoutInflater.from(context)
                .inflate(R.layout.item_other_rec_anchor_title_led_layout, null)
            setChildView(mRootView, mList[i])
            containerView.findViewById<ViewFlipper>(R.id.videoContent).addView(mRootView)
        }
        // Runs after all children are added, so the decision is based on the final list size.
        startFlipping(mList)
    }

    private fun startFlipping(mList: List<MatchRel>) {
        // Rotation only makes sense with two or more children; with zero or one the flipper is
        // stopped and any single child stays still.
        if (mList.size > 1) {
            containerView.findViewById<ViewFlipper>(R.id.videoContent).startFlipping()
        } else {
            containerView.findViewById<ViewFlipper>(R.id.videoContent).stopFlipping()
        }
    }

    private fun setChildView(mRootView: View, item: MatchRel) {
        // A missing match gives -1 for both values, which getMatchDisplay treats as not finished
        // and genSubStateStr turns into an empty string.
        val state = item.match?.status ?: -1
        val subState = item.match?.status_code ?: -1
        mRootView.findViewById<TextView>(R.id.ledItemVideoContent).text =
            getMatchDisplay(item, state)
        mRootView.findViewById<TextView>(R.id.ledItemVideoTime).text =
            genSubStateStr(state, subState)
    }

    private fun isMatchFinish(state: Int): Boolean {
        // Only status 3 counts as finished, and only then does getMatchDisplay show scores.
        return 3 == state
    }

    private fun getMatchDisplay(item: MatchRel?, matchState: Int): String {
        // Sport "1" uses the normal-time scores, while every other sport_id, null included, uses
        // the overall team scores.
        val homeScore = if (item?.match?.sport_id == "1") {
            item.match?.home_team_normal_time_score
        } else {
            item?.match?.home_team_score
        }
        val awayScore = if (item?.match?.sport_id == "1") {
            item.match?.away_team_normal_time_score
        } else {
            item?.match?.away_team_score
        }
        // A finished match reads "Cup Home 2:1 Away"; any other state reads "Cup Home VS Away"
        // with no scores.
        return if (isMatchFinish(matchState)) {
            "${item?.tournament?.name} ${item?.match?.home_team_name} " +
                "${homeScore}:${awayScore} ${item?.match?.away_team_name}"
        } else {
            "${item?.tournament?.name} ${item?.match?.home_team_name} VS ${item?.match?.away_team_name}"
        }
    }

    private fun genSubStateStr(matchState: Int, subState: Int): String {
        // Status 1 shows "未开" unless subState is 41, status 2 shows "进行中" only below 40, and
        // status 4 is always "延期". Any other status, including 3 and -1, yields an empty string.
        // For example, status 2 with subState 45 gives "已延期".
        return when (matchState) {
            1 -> if (subState != 41) "未开" else "已延期"
            2 -> if (subState < 40) "进行中" else "已延期"
            4 -> "延期"
            else -> ""
        }
    }
}
