/*
 * Binds one hot-match list item from a HotMatchListItemModel: a header row (tournament, kickoff
 * time, status, counts, favorite star), a middle area, a goal list and a report list. onBind runs
 * the four render steps in a fixed order and then makes the whole item route to the match's
 * jump_url. The middle area shows either team logos, names and scores, or, for a status "2" match
 * with an anime_url, a MatchWebView. That web view is created once per holder, kept as the first
 * child of hotMatchPlayerViewContainer and reused on later binds. After its page loads, the report
 * lines may be played as a danmaku overlay, gated by a shared cache keyed by match id. onDestroy
 * releases the danmaku view and resets and detaches the web view.
 */
package com.cynoria.modules.match.business.hot.vh

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadTeamAvatar
import com.cynoria.modules.businessbase.webkit.OnTapListener
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.match.business.basket.collect.CollectResultListener
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.modules.match.business.hot.datastruct.HotMatchDanmakuData
import com.cynoria.modules.match.business.hot.datastruct.HotMatchDanmakuShowCache
import com.cynoria.modules.match.business.hot.model.HotMatchListItemModel
import com.cynoria.modules.match.business.maintab.view.MatchWebView
import com.cynoria.modules.match.business.matchcommon.view.HotMatchItemAwayTeamGoalView
import com.cynoria.modules.match.business.matchcommon.view.HotMatchItemHomeTeamGoalView
import com.cynoria.modules.match.business.matchcommon.view.HotMatchItemReportView
import com.cynoria.modules.match.business.soccer.collect.CollectResultCallback
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.match_hot_item_presenter_vh_layout.*

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext

/**
 * The context is also cast to BaseActivity when the basketball favorite callback decides whether a
 * notification dialog may be shown, so a non-activity context never shows it.
 */
class HotMatchItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<HotMatchItemPresenter>(context, parent, R.layout.match_hot_item_presenter_vh_layout) {

    /**
     * Screen width minus two 12dp insets, scaled to 16:9; e.g. a 1080px screen where 12dp is 36px
     * gives (1080 - 72) * 9 / 16 = 567px. It is recomputed on every read.
     */
    private val webHeight: Float
        get() = (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(12f) * 2) * 9 / 16f

    /**
     * 24-hour hour:minute pattern used for the kickoff time in the header.
     */
    private val timeFormat = "HH:mm"
    /**
     * Status "2" color, shared by the status label and the score text.
     */
    private var colorPlaying = Color.parseColor("#2dc159")
    /**
     * Status "3" color, again for both the label and the score.
     */
    private var colorOver = Color.parseColor("#ff5d62")
    /**
     * Fallback color for every other status, and for the score dot when scores are hidden.
     */
    private var colorNormal = Color.parseColor("#666666")
    var webView: MatchWebView? = null
    /**
     * The match last bound in the player branch; it is written only there, so after binding a
     * match without a player it still holds the earlier one. The page-load listener reads it.
     */
    private var playerInfo: HotMatchListItemModel? = null

    /**
     * The goal area shows only for status "3", only when sport_id is not "2" and only when at
     * least one side has goals; every other case hides it.
     */
    private fun renderGoalInfo(info: HotMatchListItemModel) {
        if (info.status == "3") {
            if (info.sport_id == "2") {
                hotMatchGoalContainer.visibility = View.GONE
                return
            }
            if (info.goal_list?.home.isNullOrEmpty() && info.goal_list?.away.isNullOrEmpty()) {
                hotMatchGoalContainer.visibility = View.GONE
                return
            }
            hotMatchGoalContainer.visibility = View.VISIBLE
            // Holders are recycled, so both goal columns are emptied before refilling; otherwise
            // views from an earlier match would stay in the list.
            hotMatchHomeGoalLayout.removeAllViews()
            info.goal_list?.home?.forEach {
                val view = HotMatchItemHomeTeamGoalView(it, context)
                hotMatchHomeGoalLayout.addView(view)
            }
            hotMatchAwayGoalLayout.removeAllViews()
            info.goal_list?.away?.forEach {
                val view = HotMatchItemAwayTeamGoalView(it, context)
                hotMatchAwayGoalLayout.addView(view)
            }
        } else {
            hotMatchGoalContainer.visibility = View.GONE
        }
    }

    /**
     * Same pattern as the goal area, but only for status "1"; home views are built with true and
     * away views with false.
     */
    private fun renderReportInfo(info: HotMatchListItemModel) {
        if (info.status == "1") {
            if (info.report_list?.home.isNullOrEmpty() && info.report_list?.away.isNullOrEmpty()) {
                hotMatchReportContainer.visibility = View.GONE
                return
            }
            hotMatchReportContainer.visibility = View.VISIBLE
            hotMatchHomeReportLayout.removeAllViews()
            info.report_list?.home?.forEach {
                val view = HotMatchItemReportView(true, it, context)
                hotMatchHomeReportLayout.addView(view)
            }
            hotMatchAwayReportLayout.removeAllViews()
            info.report_list?.away?.forEach {
                val view = HotMatchItemReportView(false, it, context)
                hotMatchAwayReportLayout.addView(view)
            }
            // Reset on every bind, so a tap always uses the report_jump_url of the match currently
            // shown.
            hotMatchReportContainer.setIntervalClickListener {
                SchemeRouter.route(context, info.report_jump_url)
            }
        } else {
            hotMatchReportContainer.visibility = View.GONE
        }
    }

    private fun renderTeamBaseInfo(info: HotMatchListItemModel) {
        hotMatchHomeTeamLogo.loadTeamAvatar(info.home_team_logo)
        hotMatchAwayTeamLogo.loadTeamAvatar(info.away_team_logo)
        hotMatchHomeTeamNick.text = info.home_team_name
        hotMatchAwayTeamNick.text = info.away_team_name
    }

    /**
     * Three cases: status "2" with no anime_url shows team info with colored scores; status "2"
     * with an anime_url shows the player; any other status shows team info with scores only for
     * "3".
     */
    private fun renderTeamInfo(info: HotMatchListItemModel) {
        if (info.status == "2") {
            if (info.anime_url.isNullOrEmpty()) {
                hotMatchPlayerContainer.visibility = View.GONE
                hotMatchTeamInfoContainer.visibility = View.VISIBLE
                renderTeamBaseInfo(info)
                renderTeamScore(true, info)
            } else {
                hotMatchPlayerContainer.visibility = View.VISIBLE
                hotMatchTeamInfoContainer.visibility = View.GONE
                // Player mode clears the background of the base info container.
                hotMatchBaseInfoContainer.background = null
                // Stored before the reuse check, so the load listener of a reused player sees this
                // match.
                playerInfo = info
                if (hotMatchPlayerViewContainer.childCount > 0) {
                    // reuse the player already attached to this item
                    webView = hotMatchPlayerViewContainer.getChildAt(0) as? MatchWebView
                    // Only a differing URL triggers a reload and a new tap target, so rebinding
                    // the same match to a recycled item keeps the running player instead of
                    // restarting it. The load listener set at creation reads the match last bound
                    // to this item, so it uses that match's report list.
                    if (webView?.originUri?.toString() != info.anime_url) {
                        webView?.loadUrl2(info.anime_url)
                        webView?.clickListener = object : OnTapListener {
                            override fun onTap() {
                                SchemeRouter.route(context, info.jump_url)
                            }
                        }
                    }
                } else {
                    // First player bind on this holder: the view is built, its URL is loaded and a
                    // tap routes to the match's jump_url. The local name shadows the field, so the
                    // field is set explicitly.
                    val webView = MatchWebView(context)
                    this.webView = webView
                    webView.apply {
                        loadUrl2(info.anime_url)
                        clickListener = object : OnTapListener {
                            override fun onTap() {
                                SchemeRouter.route(this@HotMatchItemVh.context, info.jump_url)
                            }
                        }
                    }
                    // Attached once, when the view is created; later binds only change the URL, so
                    // this listener must get its data from playerInfo, not from the captured info.
                    webView.loadListener = object : WebLoadListener2 {
                        override fun onPageLoaded() {
                            super.onPageLoaded()
                            // Falls back to the captured info only if playerInfo is null, which
                            // the assignment above normally rules out.
                            val info = playerInfo ?: info
                            // Home lines come first, then away; e.g. 2 home and 1 away report give
                            // a 3-item list in that order.
                            val danmuList = ArrayList<String>()
                            if (!info.report_list?.home.isNullOrEmpty()) {
                                danmuList.addAll(info.report_list!!.home!!)
                            }
                            if (!info.report_list?.away.isNullOrEmpty()) {
                                danmuList.addAll(info.report_list!!.away!!)
                            }
                            if (danmuList.size > 0) {
                                hotMatchBulletTag.visibility = View.VISIBLE
                                val lp =
                                    hotMatchBulletTag.layoutParams as ConstraintLayout.LayoutParams
                                lp.let {
                                    // Bottom margin is 88/394 of the player height; with the 567px
                                    // example, 567 * 88 / 394 = 126.6, truncated to 126px.
                                    it.bottomMargin =
                                        (this@HotMatchItemVh.webHeight * 88 / 394f).toInt()
                                }
                                // danmaku is shown only once per match
                                val hasShown = HotMatchDanmakuShowCache.instance.isShown(info.match_id)
                                if (!hasShown) {
                                    // Marked before prepare, so a later page load for the same
                                    // match id finds it already shown and skips the overlay.
                                    HotMatchDanmakuShowCache.instance.markShown(info.match_id)
                                    val maxLinesPair = HashMap<Int, Int>()
                                    // Danmaku of type key 1 is limited to 2 lines at once.
                                    maxLinesPair.put(1, 2)
                                    val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
                                    overlappingEnablePair[1] = true
                                    overlappingEnablePair[4] = true

                                    val danmuContext = DanmakuContext.create()
                                    danmuContext.setMaximumLines(maxLinesPair)
                                    // Scrolling runs at twice the library's base speed.
                                    danmuContext.setScrollSpeedFactor(2f)
                                    // Playback starts only in prepared(), so nothing is drawn
                                    // until the parser has finished; the other callbacks do
                                    // nothing.
                                    hotMatchDanmakuView.setCallback(object : DrawHandler.Callback {
                                        override fun prepared() {
                                            hotMatchDanmakuView.start()
                                        }

                                        override fun drawingFinished() {
                                        }

                                        override fun danmakuShown(item: BaseDanmaku?) {
                                        }

                                        override fun updateTimer(timer: DanmakuTimer?) {
                                        }

                                    })
                                    // The same context is handed both to the data source and to
                                    // prepare, so parsing and drawing use the same line and speed
                                    // settings.
                                    hotMatchDanmakuView.prepare(
                                        HotMatchDanmakuData(
                                            danmuList,
                                            danmuContext
                                        ), danmuContext
                                    )
                                    hotMatchDanmakuView.enableDanmakuDrawingCache(true)
                                }
                            } else {
                                // With no report lines the tag is hidden, and no danmaku is
                                // prepared.
                                hotMatchBulletTag.visibility = View.GONE
                            }
                        }
                    }
                    // Added with match-parent size as the container's only child; the childCount
                    // check above relies on this view being at index 0.
                    hotMatchPlayerViewContainer.addView(
                        webView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
        } else {
            hotMatchPlayerContainer.visibility = View.GONE
            hotMatchTeamInfoContainer.visibility = View.VISIBLE
            renderTeamBaseInfo(info)
            // Outside player mode, scores are visible only for finished matches; live matches
            // reach renderTeamScore(true, ...) only through the branch without a URL.
            renderTeamScore(info.status == "3", info)
        }
    }

    /**
     * When show is true, both scores and the center dot take the color of the status; when false,
     * the scores are hidden but the dot is still reset to the normal color.
     */
    private fun renderTeamScore(show: Boolean, info: HotMatchListItemModel) {
        if (show) {
            hotMatchHomeTeamScore.visibility = View.VISIBLE
            hotMatchAwayTeamScore.visibility = View.VISIBLE
            hotMatchHomeTeamScore.text = info.home_score
            hotMatchAwayTeamScore.text = info.away_score
            when (info.status) {
                "2" -> {
                    hotMatchHomeTeamScore.setTextColor(colorPlaying)
                    hotMatchAwayTeamScore.setTextColor(colorPlaying)
                    hotMatchCenterScoreDot.setTextColor(colorPlaying)
                }
                "3" -> {
                    hotMatchHomeTeamScore.setTextColor(colorOver)
                    hotMatchAwayTeamScore.setTextColor(colorOver)
                    hotMatchCenterScoreDot.setTextColor(colorOver)
                }
                else -> {
                    hotMatchHomeTeamScore.setTextColor(colorNormal)
                    hotMatchAwayTeamScore.setTextColor(colorNormal)
                    hotMatchCenterScoreDot.setTextColor(colorNormal)
                }
            }
        } else {
            hotMatchHomeTeamScore.visibility = View.GONE
            hotMatchAwayTeamScore.visibility = View.GONE
            hotMatchCenterScoreDot.setTextColor(colorNormal)
        }
    }

    private fun renderTopTournamentInfo(info: HotMatchListItemModel) {
        // sport_id "1" gets the soccer icon, and any other value, null included, gets the
        // basketball icon.
        hotMatchTournamentIcon.setImageResource(if (info.sport_id == "1") R.mipmap.match_soccer_icon else R.mipmap.match_basketball_icon)
        hotMatchTournamentName.text = info.tournament?.tournament_name
        // Color.parseColor throws on a malformed string; the exception is swallowed, so the name
        // keeps whatever color the view already had, which may come from an earlier match on a
        // recycled holder.
        try {
            info.tournament?.color?.let {
                hotMatchTournamentName.setTextColor(Color.parseColor(it))
            }
        } catch (e: Exception) {
        }
        hotMatchTournamentRound.text = info.round

        // start_time is taken as epoch milliseconds and formatted in the device's default time
        // zone; a null start_time throws here and stops the bind before the status and middle area
        // are rendered.
        hotMatchTime.text =
            SimpleDateFormat(timeFormat, Locale.CHINA).format(Date(info.start_time!!))

        // Codes "1", "2" and "3" map to not-started, in-progress and finished labels; any other
        // value, null included, gets the abnormal label in the normal color.
        when (info.status) {
            "1" -> {
                hotMatchStatusView.text = "未开"
                hotMatchStatusView.setTextColor(colorNormal)
            }
            "2" -> {
                hotMatchStatusView.text = "进行中"
                hotMatchStatusView.setTextColor(colorPlaying)
            }
            "3" -> {
                hotMatchStatusView.text = "完赛"
                hotMatchStatusView.setTextColor(colorOver)
            }
            else -> {
                hotMatchStatusView.text = "异常"
                hotMatchStatusView.setTextColor(colorNormal)
            }
        }
        // A null or non-numeric article_num counts as 0 and hides the badge; e.g. "5" shows "方案5",
        // while "abc" or "0" hides it.
        if ((info.article_num?.toIntOrNull() ?: 0) > 0) {
            hotMatchArticleCountView.visibility = View.VISIBLE
            hotMatchArticleCountView.text =
                "方案${info.article_num!!.toIntOrNull() ?: 0}"
        } else {
            hotMatchArticleCountView.visibility = View.GONE
        }
        // The same parse is used for report_num: the flag shows only for a positive integer.
        hotMatchReportFlag.visibility =
            if ((info.report_num?.toIntOrNull() ?: 0) > 0) View.VISIBLE else View.GONE
        info.is_collect.let {
            hotMatchFavIcon.setImageResource(if (it == 1) R.mipmap.match_list_item_star_selected else R.mipmap.match_list_item_star)
        }
        hotMatchFavIcon.setIntervalClickListener {
            // Flips 1 to 0 and 0 to 1; any other is_collect passes null. The value is read from
            // the model as bound, and this listener changes neither is_collect nor the star icon
            // itself.
            val collectFlag = if (info.is_collect == 1) 0 else if (info.is_collect == 0) 1 else null
            if (info.sport_id == "1") {
                // The soccer result is ignored; only basketball reacts to the callback.
                MatchSoccerCollectManager.instance.updateCollect(info.match_id, collectFlag, object : CollectResultCallback {
                    override fun onCollectResult(success: Boolean, flag: Int) {
                    }
                })
            } else if (info.sport_id == "2") {
                MatchBasketCollectManager.instance
                    .updateCollect(info.match_id, collectFlag, object : CollectResultListener {
                        override fun onCollectResult(success: Boolean, flag: Int) {
                            if (success) {
                                // Only a successful change to flag 1 on a basketball match may
                                // show the notification dialog, and only while the activity
                                // reports a safe state.
                                if (flag == 1) {
                                    if ((context as? BaseActivity)?.isSafeState() == true) {
                                        val dialog = NotificationDialogManager.tryShowNotificationDialog(context)
                                        dialog?.let {
                                            dialog.show()
                                        }
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * A null presenter or item skips the bind and leaves the views as the previous match left
     * them. Header rendering runs first, so a failure there stops the later steps.
     */
    override fun onBind(data: HotMatchItemPresenter?, position: Int) {
        if (data == null || data.itemData == null) return
        renderTopTournamentInfo(data.itemData)
        renderTeamInfo(data.itemData)
        renderGoalInfo(data.itemData)
        renderReportInfo(data.itemData)
        // Set on each bind, so the item routes with the jump_url of the data bound last.
        itemView.setIntervalClickListener {
            SchemeRouter.route(context, data.itemData.jump_url)
        }
    }

    override fun onDestroy() {
        // Released first, then the web view is reset and taken out of its parent, so the container
        // has no child and a later player bind would build a new view; super.onDestroy runs last.
        hotMatchDanmakuView?.release()
        webView?.let {
            it.reset()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        super.onDestroy()
    }
}
