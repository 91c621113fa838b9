/*
 * Binds one hot-match card. It sets the card width to half the screen minus a margin and fills in
 * the league, team names and logos. It then picks the time label, text colour and score display
 * from the match status. For live matches the time label comes from status_code, with one table
 * for sport_id "1" and another for every other sport. Tapping routes to jump_url and records an
 * entrance event.
 */
package com.cynoria.modules.find.vhs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.find.model.GroupHotMatchResponse
import kotlinx.android.synthetic.main.group_hot_match_item_vh_layout.*

class GroupHotMatchItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<GroupHotMatchItemPresenter>(
        context, parent, R.layout.group_hot_match_item_vh_layout
    ) {

    // The time and both scores share one colour. parseColor throws on a string it cannot parse,
    // but every caller here passes a fixed #RRGGBB literal.
    private fun setTextsColor(color: String) {
        hotTime.setTextColor(Color.parseColor(color))
        hotHomeTeamScore.setTextColor(Color.parseColor(color))
        hotAwayTeamScore.setTextColor(Color.parseColor(color))
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(item: GroupHotMatchItemPresenter?, position: Int) {
        val layoutParams = vHotMatchItemLayout.layoutParams
        // This lets two cards fit side by side: on a 1080 px screen where 55 dp is 165 px, (1080 -
        // 165) / 2 = 457 px, rounded down by integer division.
        layoutParams.width = (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(55f)) / 2
        vHotMatchItemLayout.layoutParams = layoutParams
        // With a null presenter or item the width is still set, but all content keeps what the
        // recycled view showed before.
        item?.itemData?.let {
            with(it) {
                hotLeagueName.text = tournament_name
                hotLeagueName.setTextColor(ColorUtils.getColorInt(this.tournament_color))
                hotHomeTeamLogo.setImageURI(home_team_logo)
                hotHomeTeamName.text = home_team_name
                hotAwayTeamLogo.setImageURI(away_team_logo)
                hotAwayTeamName.text = away_team_name
                hotIsAnim.visibility = if (lmt_mode == 1) View.VISIBLE else View.GONE

                // A status outside "1" to "4" matches no branch, so the time text and colours are
                // left as they were.
                when (status) {
                    "1" -> {//未进入
                        setTextsColor("#333333")
                        hotTime.text = match_show_time
                    }
                    "2" -> {//进行中
                        setTextsColor("#43A000")
                        hotTime.text =
                            if (this.sport_id == "1") {// 足球
                                // Codes not listed fall back to a generic in-progress label.
                                when (status_code) {
                                    31 -> "中场"
                                    20 -> "加时"
                                    25 -> "点球"
                                    else -> "进行中"
                                }
                            } else {// 篮球
                                // Any sport_id other than "1" uses this table, and unlisted codes
                                // leave the time label empty.
                                when (status_code) {
                                    11 -> "第一节"
                                    12 -> "第二节"
                                    13 -> "第三节"
                                    14 -> "第四节"
                                    20 -> "加时"
                                    else -> ""
                                }
                            }
                    }
                    "3" -> {//已完场
                        setTextsColor("#FF5048")
                        hotTime.text = match_show_time
                    }
                    "4" -> {//异常
                        setTextsColor("#333333")
                        hotTime.text = "异常"
                    }
                }

                // Scores appear only once a match is live or finished; every other status shows
                // "-".
                hotHomeTeamScore.text = if (status == "2" || status == "3") home_show_score else "-"
                hotAwayTeamScore.text = if (status == "2" || status == "3") away_show_score else "-"
                // The listener is only set when a URL exists and is cleared otherwise, so a
                // recycled view does not keep the click handler from an earlier item.
                if (!jump_url.isNullOrEmpty()) {
                    itemView.setIntervalClickListener {
                        SchemeRouter.route(context, jump_url)
                        // sport_id is read from the captured item when the tap happens. It picks
                        // the soccer or basketball tracker, and both use the same entrance label.
                        if (this@with.sport_id == "1") {
                            EntranceTracker.trackSoccerDetailEntrance("元声圈-热门比赛")
                        } else {
                            EntranceTracker.trackBasketDetailEntrance("元声圈-热门比赛")
                        }
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }
    }
}
