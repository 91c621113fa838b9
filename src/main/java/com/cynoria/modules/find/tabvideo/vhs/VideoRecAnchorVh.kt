/*
 * Binds one recommended match model into a card. Article fields fill the cover, visit count, price
 * and a title that may be split across two lines. match_rels become rows in the videoContent
 * flipper, user_info fills the avatar and name, and tags become styled chips in a flow layout.
 * Match rows go through setSwitcher, which inflates one row per MatchRel and fills it with
 * setChildView, then lets startFlipping decide whether to animate. Holders are rebound to other
 * models, so each bind clears the flipper and tag layout before adding views and sets title
 * visibility in both directions.
 */
package com.cynoria.modules.find.tabvideo.vhs

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.find.tabvideo.model.MatchRel
import com.cynoria.modules.find.tabvideo.model.Tag
import com.cynoria.modules.find.view.ShapeTextView
import kotlinx.android.synthetic.main.video_rec_anchor_vh_layout.*

class VideoRecAnchorVh(val context: Context, parent: ViewGroup) : BaseVh<VideoRecAnchorPresenter>(context, parent, R.layout.video_rec_anchor_vh_layout) {
    override fun onBind(presenter: VideoRecAnchorPresenter?, position: Int) {
        presenter?.itemData?.apply {
            article?.apply {
                videoCover.setImageURI(cover_url)
                videoWatchNum.text = visit_num
                // Only the exact string "0" gets the fixed label; any other value, even an empty
                // one, is shown with the unit suffix.
                videoMoney.text = if (price_discount == "0") "免费" else "${price_discount}元宝"

                if (title.isNullOrEmpty()) {
                    videoRecTitle.visibility = View.GONE
                } else {
                    videoRecTitle.visibility = View.VISIBLE
                    // Titles of up to 8 chars stay on one line; a 10-char title ABCDEFGHIJ becomes
                    // ABCDEFGH, a line break, then IJ.
                    if (title!!.length <= 8) {
                        videoRecTitle.text = title
                    } else {
                        val first = title!!.substring(0, 8)
                        val second = title!!.substring(8)
                        val result = StringBuilder()
                                .append(first)
                                .append("\n")
                                .append(second)
                        videoRecTitle.text = result
                    }
                }
                // Any exception from parsing color, such as an unrecognised format, makes the
                // title text fall back to white.
                val viewColor: Int = try {
                    Color.parseColor(color)
                } catch (e: Exception) {
                    Color.WHITE
                }
                videoRecTitle.setTextColor(viewColor)
            }

            // Null or empty match lists skip the switcher, and the flipper is cleared and stopped.
            if (match_rels.isNullOrEmpty()) {
                videoContent.stopFlipping()
                videoContent.removeAllViews()
            }
            match_rels?.let {
                if (!it.isNullOrEmpty()) {
                    setSwitcher(it)
                }
            }

            user_info?.let {
                videoUserPortrait.setImageURI(it.avatar_url?.url)
                videoUserName.text = it.nick_name
            }

            videoUserTagLayout.removeAllViews()
            // tags_list is null when tags is null; isNullOrEmpty treats that like an empty list
            // and hides the layout.
            tags?.tags_list.let {
                if (it.isNullOrEmpty()) {
                    videoUserTagLayout.visibility = View.GONE
                } else {
                    videoUserTagLayout.visibility = View.VISIBLE
                    videoUserTagLayout.adapter = object : TagAdapter<Tag>(it) {
                        override fun getView(layout: FlowLayout?, i: Int, tag: Tag?): View {
                            val tagTextView = ShapeTextView(context, null)
                            tagTextView.setRadius(DpiUtil.dp2px(2f).toFloat())
                            tagTextView.setStrokeTvWidth(DpiUtil.dp2px(0.5f))
                            tagTextView.applyDefaultStyle()
                            tagTextView.text = tag?.text
                            // A missing or bad tag color keeps the default style background.
                            ColorUtils.parseColorOrNull(tag?.color)?.let { tagTextView.setGradBackgroundColor(it) }
                            return tagTextView
                        }
                    }
                }
            }

            // The listener captures this bind's model; a missing nick_name is reported as an empty
            // user_name.
            itemView.setIntervalClickListener {
                SchemeRouter.route(context, article?.href)
                AnalyticsReporter.reportEvent("meta_video_top_rec_click", mapOf(
                        Pair("user_name", user_info?.nick_name ?: "")
                ))
            }
        }
    }

    private fun setSwitcher(mList: List<MatchRel>?) {
        // Once flipping starts, rows advance every 2000 ms.
        videoContent.flipInterval = 2000
        // Old rows are removed first so that rebinding to another model does not stack rows.
        videoContent.removeAllViews()
        mList?.forEachIndexed { _, matchRel ->
            val nextView = LayoutInflater.from(context).inflate(R.layout.item_anchor_title_led_layout, null)
            setChildView(nextView, matchRel)
            videoContent.addView(nextView)
        }
        startFlipping(mList)
    }

    private fun setChildView(nextView: View, item: MatchRel?) {
        val ledRecVideoContent = nextView.findViewById<TextView>(R.id.ledRecVideoContent)
        val builder = StringBuilder();
        builder.append(item?.tournament?.name)
                .append(" ")
                .append(item?.match?.home_team_name)
                .append(" VS ")
                .append(item?.match?.away_team_name)
        ledRecVideoContent.text = builder.toString()
        val ledRecVideoTime = nextView.findViewById<TextView>(R.id.ledRecVideoTime)
        // A missing status or code becomes -1; status -1 falls to the else branch and shows an
        // empty label.
        ledRecVideoTime.text = genSubStateStr(item?.match?.status
                ?: -1, item?.match?.status_code ?: -1)
    }

    private fun startFlipping(mList: List<MatchRel>?) {
        // Throws on null; onBind only calls this with a non-empty list. A single row is shown
        // without flipping.
        val size = mList?.size!!
        if (size > 1) {
            videoContent.startFlipping()
        } else {
            videoContent.stopFlipping()
        }
    }

    // Maps a match status and its status code to a short state label
    private fun genSubStateStr(status: Int, statusCode: Int): String {
        // For example, status 2 with code 30 gives 进行中 and with code 45 gives 已延期; status 1 gives
        // 已延期 only for code 41, otherwise 未开; status 4 gives 延期; any other status gives an empty
        // string.
        return when (status) {
            2 -> {
                if (statusCode < 40) "进行中" else "已延期"
            }
            1 -> {
                if (41 != statusCode) "未开" else "已延期"
            }
            4 -> {
                "延期"
            }
            else -> {
                ""
            }
        }
    }

}
