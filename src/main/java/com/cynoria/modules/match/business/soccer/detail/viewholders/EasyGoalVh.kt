/*
 * Draws the easy-goal timeline row for a soccer match, with one strip of weighted blocks and one
 * layer of goal icons for each of the home and away sides. onBind fills the team names, then for
 * each side calls addBlockView with that side's list and addGoalIcon with the shared event list,
 * both on a 95-minute scale. addBlockView turns consecutive minute points into views whose layout
 * weights equal the gaps between minutes. addGoalIcon places ImageViews at a left margin computed
 * by viewMarginLeft. Both methods first clear what an earlier bind added, since the row is reused.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.EasyGoalBean
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp

class EasyGoalVh(val context: Context, parent: ViewGroup): BaseVh<EasyGoalPresenter>(context, parent, R.layout.soccer_easy_goal_item_layout) {
    /**
     * Rebuilds rootView as a horizontal run of blocks, one per minute point, so each block spans
     * the minutes up to the next point; isHomeBlock picks the home or away colour and end
     * drawables. matchResponse is not read.
     */
    private fun addBlockView(
        maxMin: Int,
        data: List<EasyGoalBean>?,
        rootView: LinearLayout,
        isHomeBlock: Boolean,
        matchResponse: MatchSoccerDetailLiveResp?
    ) {
        // Clearing comes before the empty check, so a null or empty list still wipes blocks left
        // from a previous bind.
        rootView.removeAllViews()
        if (data.isNullOrEmpty()) {
            return
        }
        // 防止之前已经有view了
        val lastCpcback = data.last()
        val firstCpcback = data.first()
        val easyGoalColor = if (isHomeBlock) {
            ContextCompat.getColor(context, R.color.c_F6502F_20)
        } else {
            ContextCompat.getColor(context, R.color.c_2F86F6_20)
        }
        val transparentColor = ContextCompat.getColor(context, android.R.color.transparent)
        // Padding is done on a copy, so the caller's list is not changed.
        val minutesArray = arrayListOf<EasyGoalBean>()
        minutesArray.addAll(data)
        // A list that does not start at minute 0 gets a leading point at 0, so the first block
        // covers the lead-in minutes; e.g. a first point at minute 12 yields a block of weight 12
        // before it.
        if (firstCpcback.minute != 0) {
            val easyGoalItem = EasyGoalBean()
            easyGoalItem.minute = 0
            easyGoalItem.easyGoal = "0"
            easyGoalItem.status = "2"
            easyGoalItem.statusCode = "1"
            minutesArray.add(0, easyGoalItem)
        }
        if (lastCpcback.minute < maxMin) {
            // Pads the end with a blank stretch up to maxMin, so the strip keeps the scale of the
            // goal icons; the stretch starts at the last point, whose status is not carried on.
            for (minute in listOf(lastCpcback.minute, maxMin)) {
                val endItem = EasyGoalBean()
                endItem.minute = minute
                endItem.easyGoal = "0"
                endItem.status = "2"
                endItem.statusCode = "1"
                minutesArray.add(endItem)
            }
        }
        // 按相邻两个时间点的分钟差分配宽度权重
        for (i in 0..minutesArray.size - 1) {
            val goal = minutesArray[i]
            val nextGoal =
                if (i + 1 < minutesArray.size) minutesArray[i + 1] else null
            // The final point has no successor, so its view gets width 0 and weight 0 and takes no
            // share of the strip; only its drawable is chosen, from the side and isEasyGoal.
            if (nextGoal == null) {
                val view = View(context)
                val bg =
                    if (goal.isEasyGoal) {
                        if (isHomeBlock) {
                            R.drawable.easy_goal_right_home_bg
                        } else {
                            R.drawable.easy_goal_right_away_bg
                        }
                    } else {
                        R.drawable.easy_goal_right_white_bg
                    }
                view.setBackgroundResource(bg)
                val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.weight = 0f
                view.layoutParams = layoutParams
                rootView.addView(view)
            } else {
                // A block's look is set by the point where it starts: the first block uses a
                // left-end drawable, and later ones use a flat colour, the side's colour or
                // transparent. Example with maxMin 95 and points at 0 and 30: padding gives 0, 30,
                // 30, 95, so the weights are 30, 0, 65 and 0, summing to 95.
                if (goal.isEasyGoal) {
                    val duration = nextGoal.minute - goal.minute
                    val view = View(context)
                    if (i == 0) {
                        view.setBackgroundResource(
                            if (isHomeBlock) {
                                R.drawable.easy_goal_left_home_bg
                            } else {
                                R.drawable.easy_goal_left_away_bg
                            }
                        )
                    } else {
                        view.setBackgroundColor(easyGoalColor)
                    }
                    val layoutParams =
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutParams.weight = duration.toFloat()
                    view.layoutParams = layoutParams
                    rootView.addView(view)
                } else {
                    val duration = nextGoal.minute - goal.minute
                    val view = View(context)
                    if (i == 0) {
                        view.setBackgroundResource(R.drawable.easy_goal_left_white_bg)
                    } else {
                        view.setBackgroundColor(transparentColor)
                    }
                    val layoutParams =
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutParams.weight = duration.toFloat()
                    view.layoutParams = layoutParams
                    rootView.addView(view)
                }
            }
        }
    }

    /**
     * Re-adds goal icons to rootView. It first removes only the children tagged easyGoalIcon,
     * leaving the layout's other children, then adds an 11dp icon for each event with typeId 9 on
     * the given side.
     */
    private fun addGoalIcon(
        totalMin: Int,
        rootView: FrameLayout,
        eventList: List<EventSpecialModel>?,
        isHomeTeam: Boolean
    ) {
        // Walking from the last index down keeps the remaining indices valid as views are removed.
        for (i in rootView.childCount - 1 downTo 0) {
            if (rootView.getChildAt(i).tag == "easyGoalIcon") {
                rootView.removeViewAt(i)
            }
        }
        if (eventList.isNullOrEmpty()) {
            return
        }
        for (it in eventList) {
            if (it.typeId == "9" && ((isHomeTeam && it.isHost()) || (!isHomeTeam && it.isGuest()))) {
                val goalView = ImageView(context)
                val imageWidth = DpiUtil.dp2px(11f)
                val layoutParams = FrameLayout.LayoutParams(imageWidth, imageWidth)
                layoutParams.leftMargin =
                    viewMarginLeft(ScreenUtils.getScreenWidth() - 2 * imageWidth, totalMin, it.time)
                layoutParams.gravity = Gravity.CENTER_VERTICAL

                // goalType 2 and 4 each pick their own icon; any other value uses the default ball
                // icon.
                goalView.setImageResource(
                    when (it.goalType) {
                        "2" -> R.mipmap.score_outs_live_word_point_failed
                        "4" -> R.mipmap.scoore_gold_point_icon
                        else -> R.mipmap.easy_goal_ball_icon
                    }
                )
                goalView.tag = "easyGoalIcon"
                goalView.layoutParams = layoutParams
                rootView.addView(goalView)
            }
        }
    }

    // 按进球时间在总时长中的比例计算左边距
    private fun viewMarginLeft(parentWidth: Int, maxTime: Int, startPlayingTime: String?): Int {
        // Null or non-numeric times give 0. The time is read as seconds and divided by 60 into
        // minutes. It is then mapped onto the width less one icon and shifted back by one icon, so
        // the icon's right edge sits at the point; negative results clamp to 0. Example with a
        // 1080 px screen and 11dp = 33 px: parentWidth is 1014 and the usable width 981. A time of
        // 2700 gives 45 minutes, and 981 × 45 / 95 ≈ 464.7, minus 33 gives 431.
        if (startPlayingTime == null) {
            return 0
        }
        val usedTimeStamp = startPlayingTime.toFloatOrNull() ?: return 0
        val duration = maxTime
        val usedTime = (usedTimeStamp / 60f)
        val usedMargin = parentWidth - DpiUtil.dp2px(11f)
        val width = usedMargin * usedTime / duration
        val marginStart = (width - DpiUtil.dp2px(11f)).toInt()
        return if (marginStart < 0) 0 else marginStart
    }

    /**
     * Team names are set from liveResp when present; if itemData is null, the strips and icons
     * keep whatever the view had before. Home and away use the same 95-minute scale, so their
     * blocks and icons line up.
     */
    override fun onBind(item: EasyGoalPresenter?, position: Int) {
        item?.liveResp?.mMatchSoccerInfo?.homeInfo?.let {
            containerView!!.findViewById<TextView>(R.id.easyGoalHomeTeamName).text = it.cnAlias
        }
        item?.liveResp?.mMatchSoccerInfo?.awayInfo?.let {
            containerView!!.findViewById<TextView>(R.id.easyGoalAwayTeamName).text = it.cnAlias
        }
        item?.itemData?.let {
            val homeList = it.home
            addBlockView(95, homeList, containerView!!.findViewById<LinearLayout>(R.id.easyGoalHomeBlockContainer), true, item.liveResp)
            addGoalIcon(95, containerView!!.findViewById<FrameLayout>(R.id.easyGoalHomeLayout), item.eventSpecials, true)
            val awayList = it.away
            addBlockView(95, awayList, containerView!!.findViewById<LinearLayout>(R.id.easyGoalAwayBlockContainer), false, item.liveResp)
            addGoalIcon(95, containerView!!.findViewById<FrameLayout>(R.id.easyGoalAwayLayout), item.eventSpecials, false)
        }
    }
}
