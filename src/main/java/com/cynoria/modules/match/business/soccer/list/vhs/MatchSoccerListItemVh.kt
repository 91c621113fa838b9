/*
 * Binds one soccer match row to a MatchSoccerItemPresenter, filling either a default layout or an
 * odds layout with kickoff time, live state, scores, team names, ranks, cards, odds, conditions,
 * notes and action buttons. onBind reads the saved display mode and the shared MatchSettingManager
 * setting once, then passes them to a fixed sequence of private bind helpers, each owning one
 * region of the row. The presenter supplies the data and the actions run on click, such as
 * toggling the favourite star, binding a group match and refreshing itself after a goal. Colours
 * are resolved once per holder in the fields and reused on every bind.
 */
package com.cynoria.modules.match.business.soccer.list.vhs

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.common.util.DateUtils
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.maintab.common.SoccerDisplayMode
import com.cynoria.modules.match.business.matchcommon.model.MatchAlertConfig
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.model.SoccerShowState
import com.cynoria.modules.settings.access.ChannelChecker
import com.cynoria.modules.settings.TextFormatter
import kotlinx.android.synthetic.main.match_soccer_new_list_item.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each holder inflates match_soccer_new_list_item and keeps its own colour values, time formatter
 * and pending goal-refresh runnable.
 */
class MatchSoccerListItemVh(val context: Context, parent: ViewGroup) : BaseVh<MatchSoccerItemPresenter>(context, parent, R.layout.match_soccer_new_list_item) {
    /**
     * Holds the delayed refresh posted by bindGoalPush so the next bind of this view can remove it
     * from itemView before posting a new one.
     */
    private var mRecordGoalRunnable: Runnable? = null
    /**
     * Formats the kickoff time as hours and minutes on a 24-hour clock, for example 19:30, with no
     * date part.
     */
    private val mNormalTimeFormatUtil: SimpleDateFormat =
            SimpleDateFormat("HH:mm", Locale.CHINA)

    /**
     * Goal-change colours used by setGoalChangeBg. A rising score gets a goalIncrease background
     * and a falling score a goalDecrease background, with white goalTeamNameColor text in both
     * cases. An unchanged score has no background and mainScoreFinishColor text.
     */
    private val mainScoreFinishColor = ContextCompat.getColor(context, R.color.c_333333)
    private val goalIncrease = ContextCompat.getColor(context, R.color.c_FF3B32)
    private val goalDecrease = ContextCompat.getColor(context, R.color.c_C9C9C9)
    private val goalTeamNameColor = ContextCompat.getColor(context, R.color.c_white)

    /**
     * State and score colours picked by getShowStateColor and getShowScoreColor. colorGrayState
     * and colorGray are their separate fallbacks for states other than playing and over.
     */
    private val matchPlayingHalftimeColor = ColorUtils.getColorInt(R.color.c_4B86EE)
    private val colorRed = ColorUtils.getColorInt(R.color.c_FF3B32)
    private val colorGray = ColorUtils.getColorInt(R.color.c_888888)
    private val colorGrayState = ColorUtils.getColorInt(R.color.c_BBBBBB)

    /**
     * Marks an immediate odd lower than its first value, both in formatOddColor and when
     * compareScores returns 1 for the handicap cell.
     */
    private val colorDown = ColorUtils.getColorInt(R.color.c_43A000)

    //持平颜色
    private val colorFlat = ColorUtils.getColorInt(R.color.c_333333)

    //上升的颜色
    private val colorUp = ColorUtils.getColorInt(R.color.c_FF5048)

    /**
     * Runs the bind helpers in a fixed order. displayMode and config are read here once and handed
     * to every helper that needs them, so a setting change shows up only on the next bind.
     */
    override fun onBind(e: MatchSoccerItemPresenter?, position: Int) {
        val matchId = e?.itemData?.matchId

        val config = MatchSettingManager.instanceLazy.matchSetting

        // The whole row clicks through ListItemOnBindClickListener with this presenter and match
        // id; when e is null, matchId is null as well.
        itemView.setIntervalClickListener(ListItemOnBindClickListener(e, matchId))


        // The list mode is stored under the key soccer_list_display_mode and is MODE_DEFAULT when
        // nothing is saved.
        var displayMode = MainSpManager.instance.spUtil.getNormalType("soccer_list_display_mode", String::class.java, SoccerDisplayMode.MODE_DEFAULT.value)

        // Group and special matches always use the default mode, whatever the user saved, so
        // bindStartTime, bindCondition and the others see MODE_DEFAULT for them.
        if (e?.isGroupMatch == true || e?.isSpecialMatch == true) {
            displayMode = SoccerDisplayMode.MODE_DEFAULT.value
        }

        // Many helpers below write a pair of views with the same value, such as matchHostName and
        // topTeamName, so both stay filled while only one of these two layouts is visible.
        if (displayMode == SoccerDisplayMode.MODE_DEFAULT.value) {
            soccerItemDefaultLayout.visibility = View.VISIBLE
            soccerItemOddLayout.visibility = View.GONE
        } else if (displayMode == SoccerDisplayMode.MODE_ODDS.value) {
            soccerItemDefaultLayout.visibility = View.GONE
            soccerItemOddLayout.visibility = View.VISIBLE
        }

        // 绑定比赛信息 时间～状态～比分～主客～角、注、上
        bindTournament(e, config)

        bindStartTime(e, config, displayMode)

        // bindState, bindMainScore and checkExtraState all branch on presenter.showState, so they
        // agree on whether the match counts as started.
        bindState(e, position)

        bindRankInfo(e, config)

        bindMainScore(e, position)

        bindHostName(e, config)

        bindAwayName(e, config)

        // bindGoalPush has to run on every bind, even with no goal pending, because it is what
        // removes the previous refresh and clears the score highlight.
        bindGoalPush(e)

        bindExtraInfo(e)

        bindInfomation(e, displayMode)

        bindCollectBt(e, displayMode)

        bindArticleNum(e, displayMode)

        // 绑定赔率数据
        bindOddValue(e, config)
        // 绑定状态
        bindCondition(e, displayMode)
        // checkExtraState runs after the odds and condition helpers. It hides
        // soccerItemContentLayout for matches not started or in the exception state, and only for
        // other states fills in half-time and corner values.
        checkExtraState(e, config)
        // 绑定卡信息
        bindCardType(e, config)

        bindMatchBtn(e)
        // renderNote runs last and shows the note row only when the presenter has notes both
        // enabled and visible.
        renderNote(e, config)
    }

    /**
     * Shows the note badge in one of two styles: the saved note text on the filled background, or
     * the add-note label on the grey one. The click opens MatchNoteDialog with the itemData and
     * itemNote captured at this bind.
     */
    private fun renderNote(e: MatchSoccerItemPresenter?, b: MatchAlertConfig?) {
        if (e != null && e.isNoteEnabled == true && e.isNoteVisible == true) {
            soccerNoteLayout.visibility = View.VISIBLE

            val itemData = e.itemData
            val itemNote = itemData?.noteString
            // Only a null noteString selects the add-note style; an empty but non-null string
            // still takes the saved-note branch.
            if (itemNote != null) {
                //如果有笔记数据，就显示笔记
                item_note_tv.text = itemNote
                item_note_tv.background =
                    ContextCompat.getDrawable(context,R.drawable.common_bg_da251_radius3)
                item_note_tv.setTextColor(ContextCompat.getColor(context, R.color.c_white))

            } else {
                //没有笔记记录的时候，就显示文本为添加笔记
                item_note_tv.text = "笔记+"
                item_note_tv.background =
                    ContextCompat.getDrawable(context,R.drawable.common_bg_eeeeee_radius3)
                item_note_tv.setTextColor(ContextCompat.getColor(context,R.color.c_333333))
            }
            // This call passes an explicit 500 to setIntervalClickListener, where the other click
            // listeners in this holder pass no interval.
            item_note_tv.setIntervalClickListener(500) {
                MatchNoteDialog(context, itemData, itemNote).show()
            }
        } else {
            soccerNoteLayout.visibility = View.GONE
        }
    }

    //设置球队的比分颜色变化
    private fun setGoalChangeBg(view: TextView, oldScore: Int, newScore: Int) {

        // Example: old 1 and new 2 gives the goalIncrease background; old 2 and new 1 gives
        // goalDecrease; equal scores remove the background.
        if (oldScore < newScore) {
            view.setBackgroundColor(goalIncrease)
            view.setTextColor(goalTeamNameColor)
        } else if (oldScore > newScore) {
            view.setBackgroundColor(goalDecrease)
            view.setTextColor(goalTeamNameColor)
        } else {
            view.background = null
            view.setTextColor(mainScoreFinishColor)
        }
    }

    /**
     * Uses the English alias when config.language is 1, and the Chinese alias for any other value
     * or a null config. The name is then coloured from tournamentColor.
     */
    private fun bindTournament(presenter: MatchSoccerItemPresenter?, config: MatchAlertConfig?) {
        val tournament = presenter?.itemData?.tournament
        if (config != null && config.language == 1) {
            matchMatchUnionName.text = tournament?.enAlias
        } else {
            matchMatchUnionName.text = tournament?.cnAlias

        }
        // A missing or unparsable tournamentColor falls back to #222222 through parseColor.
        matchMatchUnionName.setTextColor(parseColor(tournament?.tournamentColor, "#222222"))
    }

    /**
     * Color.parseColor throws on strings it cannot read, such as "#12345" with five digits. Any
     * exception is logged under MatchSoccerList and the parsed default is returned. The default is
     * parsed outside the try, so it must itself be a valid colour string.
     */
    private fun parseColor(colorString: String?, defaultColor: String): Int {
        val defColor = Color.parseColor(defaultColor)
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            Log.e("MatchSoccerList", "Unknown color")
            defColor
        }
    }

    /**
     * The filter type picks the number label: bd shows northNo, zc shows soccerColorNo, and
     * anything else shows color_no. The same text goes to both matchSpecialInfo and
     * matchOddNoInfo, and both are hidden when the chosen value is null or empty. matchSingleMark
     * appears only in the last case, and only when isSingleMatch is "1". The live state text is
     * built after that.
     */
    private fun bindState(presenter: MatchSoccerItemPresenter?, position: Int) {
        val itemData = presenter?.itemData
        val caileiType = presenter?.filterModel?.type
        if (caileiType == "bd") {
            if (itemData?.northNo.isNullOrEmpty()) {
                matchSpecialInfo.visibility = View.GONE
                matchOddNoInfo.visibility = View.GONE
            } else {
                matchSpecialInfo.text = itemData?.northNo
                matchSpecialInfo.visibility = View.VISIBLE

                matchOddNoInfo.text = itemData?.northNo
                matchOddNoInfo.visibility = View.VISIBLE
            }
            matchSingleMark.visibility = View.GONE
        } else if (caileiType == "zc") {
            if (itemData?.soccerColorNo.isNullOrEmpty()) {
                matchSpecialInfo.visibility = View.GONE
                matchOddNoInfo.visibility = View.GONE
            } else {
                matchSpecialInfo.text = itemData?.soccerColorNo
                matchSpecialInfo.visibility = View.VISIBLE

                matchOddNoInfo.text = itemData?.soccerColorNo
                matchOddNoInfo.visibility = View.VISIBLE
            }
            matchSingleMark.visibility = View.GONE
        } else {
            if (itemData?.color_no.isNullOrEmpty()) {
                matchSpecialInfo.visibility = View.GONE
                matchOddNoInfo.visibility = View.GONE
            } else {
                matchSpecialInfo.text = itemData?.color_no
                matchSpecialInfo.visibility = View.VISIBLE

                matchOddNoInfo.text = itemData?.color_no
                matchOddNoInfo.visibility = View.VISIBLE
            }
            if (itemData?.isSingleMatch == "1") {
                matchSingleMark.visibility = View.VISIBLE
            } else {
                matchSingleMark.visibility = View.GONE
            }
        }

        // stateString starts from the running minute. A tick of 95 gives "90+'" and 37 gives
        // "37'"; a negative or null tick leaves it null.
        var stateString: String? = null
        var state_tv_size = 10f
        val d = itemData?.genTimeTickValue()
        if (d != null) {
            when {
                d > 90 -> stateString = "90+'"
                d >= 0 -> stateString = "$d'"
                else -> {
                }
            }
        }
        // The minute is kept, at 11dip, only while showState is playing. Otherwise genSubstateStr
        // replaces it; if that is null, the state's showStr is used, then an empty string, all at
        // 10dip. Example: a tick of 37 with state over drops the minute.
        if (!TextUtils.isEmpty(stateString) && SoccerShowState.SHOW_STATE_PLAYING == presenter?.showState) {
            state_tv_size = 11f
        } else {
            stateString = itemData?.genSubstateStr()
        }

        matchStartState.text = stateString ?: presenter?.showState?.showStr
                ?: ""
        matchStartState.setTextColor(getShowStateColor(presenter))
        matchStartState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, state_tv_size)
    }

    /**
     * statusCode 31 gets matchPlayingHalftimeColor only while playing. A finished match is
     * colorRed, and every other state, including null, is colorGrayState.
     */
    private fun getShowStateColor(presenter: MatchSoccerItemPresenter?): Int {
        return when (presenter?.showState) {
            SoccerShowState.SHOW_STATE_PLAYING -> {
                if (presenter.itemData?.statusCode == 31) {
                    matchPlayingHalftimeColor
                } else {
                    colorRed
                }
            }
            SoccerShowState.SHOW_STATE_OVER -> colorRed
            else -> colorGrayState
        }
    }

    /**
     * Builds the line under the tournament name. Restricted builds and the Huawei channel show
     * only the time. Otherwise, default mode appends the handicap and ball line after " | "
     * separators, taken from the first values when showPanType is 0 and from the immediate values
     * for any other value or a null config. Odds mode instead appends half-time and corner text,
     * each after two spaces.
     */
    private fun bindStartTime(presenter: MatchSoccerItemPresenter?, config: MatchAlertConfig?, displayMode: String) {
        val itemData = presenter?.itemData
        val startTime = itemData?.startTime
        val startTimeStr = mNormalTimeFormatUtil.format(startTime)
        val rawBuffer = StringBuffer()

        rawBuffer.append(startTimeStr)

        if (AppBaseInfoManager.instance.isRestricted() || ChannelChecker.instance.isHuaweiChannel()) {
            matchStartTime.text = rawBuffer.toString()
        } else {
            if (displayMode == SoccerDisplayMode.MODE_DEFAULT.value) {
                var sub: String = ""
                var display: String

                if (config != null && config.showPanType == 0) {
                    display = TextFormatter.instance.toTennisScoreFromText(itemData?.firstAreaLossFlat)
                    sub = itemData?.first_ball_flat ?: ""
                } else {
                    display = TextFormatter.instance.toTennisScoreFromText(itemData?.immediateAreaLossFlat)
                    sub = itemData?.immediateBallFlat ?: ""
                }

                // cnetStr is the index of the last character before the separator and cnetEnd the
                // index of its final space. The span from cnetStr + 1 to cnetEnd therefore colours
                // only the leading space and the bar. Example: "19:30" has lastIndex 4; after
                // appending " | " lastIndex is 7, so the span covers indices 5 and 6. The trailing
                // space at 7 and the text after it keep the default colour.
                var cnetStr = -1
                var cnetEnd = -1

                if (display.isNotEmpty()) {
                    cnetStr = rawBuffer.lastIndex
                    rawBuffer.append(" | ")
                    cnetEnd = rawBuffer.lastIndex
                    rawBuffer.append(display)
                }
                // Same bookkeeping for the ball line. Each separator is added only when the text
                // after it is non-empty, so an empty handicap gives "19:30 | 2.5" with a single
                // separator.
                var bifenStr = -1
                var bifenEnd = -1

                if (sub.isNotEmpty()) {

                    bifenStr = rawBuffer.lastIndex
                    rawBuffer.append(" | ")
                    bifenEnd = rawBuffer.lastIndex

                    rawBuffer.append(sub)
                }
                val sb = SpannableStringBuilder(rawBuffer.toString())

                // -1 marks a separator that was never appended, so no span is set for it.
                if (cnetStr > -1) {
                    val span = ForegroundColorSpan(Color.parseColor("#e5e5e5"))
                    sb.setSpan(span, cnetStr + 1, cnetEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                if (bifenStr > -1) {

                    val span = ForegroundColorSpan(Color.parseColor("#e5e5e5"))

                    sb.setSpan(span, bifenStr + 1, bifenEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                matchStartTime.text = sb
            } else {

                // Example in odds mode: "19:30  半1:0  角:3:2". Before kickoff both helpers return
                // empty strings, which leaves just the time.
                val bStr = getHalfScoreText(presenter)

                if (bStr.isNotEmpty()) {
                    rawBuffer.append("  $bStr")
                }

                val jiaoStr = getCornetScoreText(presenter)

                if (jiaoStr.isNotEmpty()) {
                    rawBuffer.append("  $jiaoStr")

                }
                matchStartTime.text = rawBuffer.toString()
            }
        }
    }


    /**
     * Same choice as getShowStateColor, except the fallback is colorGray rather than
     * colorGrayState. bindMainScore shares this result between matchScoreView and the two team
     * score views.
     */
    private fun getShowScoreColor(presenter: MatchSoccerItemPresenter?): Int {
        return when (presenter?.showState) {
            SoccerShowState.SHOW_STATE_PLAYING -> {
                //如果是半场
                if (presenter.itemData?.statusCode == 31) {
                    matchPlayingHalftimeColor
                } else {
                    colorRed
                }
            }
            SoccerShowState.SHOW_STATE_OVER -> colorRed
            else -> colorGray
        }
    }

    /**
     * Gives 17 for playing or over and 15 for everything else; bindMainScore applies the value in
     * dip.
     */
    private fun getShowSocreSize(presenter: MatchSoccerItemPresenter?): Int {
        return when (presenter?.showState) {

            SoccerShowState.SHOW_STATE_PLAYING,
            SoccerShowState.SHOW_STATE_OVER -> 17

            else -> {
                15
            }
        }
    }

    /**
     * Renders the full-time score as host-guest, for example "2-1", only for playing or over
     * matches. Every other state, including a null presenter, gives "VS".
     */
    private fun getShowSocre(presenter: MatchSoccerItemPresenter?): String {
        val itemData = presenter?.itemData
        val hostScore = itemData?.normalScore?.team1
        val guestScore = itemData?.normalScore?.team2
        return when (presenter?.showState) {
            SoccerShowState.SHOW_STATE_PLAYING,
            SoccerShowState.SHOW_STATE_OVER -> "$hostScore-$guestScore"

            else -> "VS"
        }
    }

    /**
     * The colour is computed once and passed to showOddScore, so the combined score view and the
     * per-team score views always match.
     */
    private fun bindMainScore(presenter: MatchSoccerItemPresenter?, position: Int) {
        matchScoreView.text = getShowSocre(presenter)
        val showScoreColor = getShowScoreColor(presenter)
        matchScoreView.setTextColor(showScoreColor)
        matchScoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getShowSocreSize(presenter).toFloat())

        showOddScore(presenter, showScoreColor)

    }

    /**
     * Splits the same normalScore into topTeamScore for team1 and bottomTeamScore for team2. Both
     * are shown only for playing or over matches and hidden otherwise.
     */
    private fun showOddScore(presenter: MatchSoccerItemPresenter?, showScoreColor: Int) {
        val itemData = presenter?.itemData
        val hostScore = itemData?.normalScore?.team1
        val guestScore = itemData?.normalScore?.team2

        when (presenter?.showState) {
            SoccerShowState.SHOW_STATE_PLAYING, SoccerShowState.SHOW_STATE_OVER -> {

                topTeamScore.visibility = View.VISIBLE
                bottomTeamScore.visibility = View.VISIBLE

                topTeamScore.text = hostScore.toString()
                bottomTeamScore.text = guestScore.toString()

                topTeamScore.setTextColor(showScoreColor)
                bottomTeamScore.setTextColor(showScoreColor)
            }
            else -> {
                topTeamScore.visibility = View.GONE

                bottomTeamScore.visibility = View.GONE
            }
        }
    }

    /**
     * The host name goes to both matchHostName and topTeamName. Language 1 selects the English
     * alias; anything else, including a null config, selects the Chinese alias.
     */
    private fun bindHostName(presenter: MatchSoccerItemPresenter?, config: MatchAlertConfig?) {
        if (config?.language == 1) {
            matchHostName.text = presenter?.itemData?.homeInfo?.enAlias
            topTeamName.text = presenter?.itemData?.homeInfo?.enAlias
        } else {
            matchHostName.text = presenter?.itemData?.homeInfo?.cnAlias
            topTeamName.text = presenter?.itemData?.homeInfo?.cnAlias
        }
    }

    /**
     * The away name goes to both matchAwayName and bottomTeamName, with the same language rule as
     * bindHostName.
     */
    private fun bindAwayName(presenter: MatchSoccerItemPresenter?, config: MatchAlertConfig?) {
        if (config?.language == 1) {
            matchAwayName.text = presenter?.itemData?.awayInfo?.enAlias
            bottomTeamName.text = presenter?.itemData?.awayInfo?.enAlias
        } else {
            matchAwayName.text = presenter?.itemData?.awayInfo?.cnAlias
            bottomTeamName.text = presenter?.itemData?.awayInfo?.cnAlias
        }
    }

    /**
     * The delay comes from presenter.delayMillisUntil at the current time, or -1 for a null
     * presenter. Only when goalPushTask is set and the delay is positive does it post a refresh of
     * the presenter and give matchScoreView the highlight background. Otherwise the background
     * resource is set to 0. The result tells whether a refresh was scheduled.
     */
    private fun bindGoalPush(presenter: MatchSoccerItemPresenter?): Boolean {

        // Removes any refresh scheduled by an earlier bind of this reused view, so it cannot
        // refresh a presenter the row no longer shows.
        this.itemView.removeCallbacks(mRecordGoalRunnable)

        val timeInfo = presenter?.goalPushTask

        val delayMs = presenter?.delayMillisUntil(DateUtils.currentTimeMillis()) ?: -1L

        // Example: a delay of 3000 posts the refresh three seconds later; a delay of 0 or less
        // shows no highlight at all.
        if (timeInfo != null && delayMs > 0) {
            mRecordGoalRunnable = Runnable {
                presenter?.refreshSelf()
            }
            this.itemView.postDelayed(mRecordGoalRunnable, delayMs)
            matchScoreView.setBackgroundResource(R.drawable.match_score_show_bg)
            return true
        } else {
            matchScoreView.setBackgroundResource(0)
            return false
        }
    }


    /**
     * The extra text shows when non-empty. matchSoccerBottomHolder is visible when notes are
     * enabled or there is no extra text. It is hidden only when notes are disabled and extra text
     * is present.
     */
    private fun bindExtraInfo(presenter: MatchSoccerItemPresenter?) {
        val itemData = presenter?.itemData
        if (itemData?.extra.isNullOrEmpty()) {
            matchExtraInfo.visibility = View.GONE
        } else {
            matchExtraInfo.visibility = View.VISIBLE
            matchExtraInfo.text = itemData?.extra
        }
        if (presenter?.isNoteEnabled == true) {
            matchSoccerBottomHolder.visibility = View.VISIBLE
        } else {
            if (itemData?.extra.isNullOrEmpty()) {
                matchSoccerBottomHolder.visibility = View.VISIBLE
            } else {
                matchSoccerBottomHolder.visibility = View.GONE
            }
        }
    }

    /**
     * tvInformation shows whenever informationCount is a non-empty string, whatever its content.
     * soccerJieShouView shows only when jieShou parses as an integer above 0; null or non-numeric
     * text counts as 0.
     */
    private fun bindInfomation(presenter: MatchSoccerItemPresenter?, displayMode: String) {
        val itemData = presenter?.itemData
        if (itemData?.informationCount.isNullOrEmpty()) {
            tvInformation.visibility = View.GONE
        } else {
            tvInformation.visibility = View.VISIBLE
        }
        val jsNumStr = itemData?.jieShou
        val jsNum = jsNumStr?.toIntOrNull() ?: 0
        if (jsNum > 0) {
            soccerJieShouView.visibility = View.VISIBLE
        } else {
            soccerJieShouView.visibility = View.GONE
        }
    }

    /**
     * Each side's rank shows in brackets, for example "[5]", in two views at once. It shows only
     * when the rank is non-empty and config.isDisplayRank is true; a null config hides it.
     */
    private fun bindRankInfo(presenter: MatchSoccerItemPresenter?, config: MatchAlertConfig?) {
        val itemData = presenter?.itemData ?: return
        if (!itemData.homeTeamRank.isNullOrEmpty() && config != null && config.isDisplayRank) {
            topTeamRank.visibility = View.VISIBLE
            topTeamRank.text = "[" + itemData.homeTeamRank + "]"
            matchHostRank.visibility = View.VISIBLE
            matchHostRank.text = "[" + itemData.homeTeamRank + "]"

        } else {
            topTeamRank.visibility = View.GONE
            matchHostRank.visibility = View.GONE
        }
        if (!itemData.awayTeamRank.isNullOrEmpty() && config != null && config.isDisplayRank) {
            bottomTeamRank.visibility = View.VISIBLE
            bottomTeamRank.text = "[" + itemData.awayTeamRank + "]"
            matchAwayRank.visibility = View.VISIBLE
            matchAwayRank.text = "[" + itemData.awayTeamRank + "]"
        } else {
            bottomTeamRank.visibility = View.GONE
            matchAwayRank.visibility = View.GONE
        }
    }

    /**
     * The image on matchMatchStar and matchFollowStar follows collectState, and both stars call
     * presenter.toggleCollect through one shared lambda. This method does not change the image on
     * click itself; only a later bind reflects the new state.
     */
    private fun bindCollectBt(presenter: MatchSoccerItemPresenter?, displayMode: String) {
        val itemData = presenter?.itemData
        val collect = itemData?.collectState() == true
        if (collect) {
            matchMatchStar.setImageResource(R.mipmap.match_list_item_star_selected)
            matchFollowStar.setImageResource(R.mipmap.match_list_item_star_selected)
        } else {
            matchMatchStar.setImageResource(R.mipmap.match_list_item_star)
            matchFollowStar.setImageResource(R.mipmap.match_list_item_star)
        }

        val collectionAction = {
            presenter?.toggleCollect()
        }
        matchMatchStar.setIntervalClickListener { collectionAction() }
        matchFollowStar.setIntervalClickListener { collectionAction() }

    }

    /**
     * Restricted builds never show the article count. Otherwise the count shows only when it is
     * above 0, and a null count is treated as -1.
     */
    private fun bindArticleNum(presenter: MatchSoccerItemPresenter?, displayMode: String) {
        val itemData = presenter?.itemData
        if (AppBaseInfoManager.instance.isRestricted()) {
            matchArticleLayout.visibility = View.GONE
        } else {
            val articleNum = itemData?.articleCount ?: -1
            if (articleNum > 0) {
                matchArticleLayout.visibility = View.VISIBLE
                tvArticeNum.text = articleNum.toString()
            } else {
                matchArticleLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Not-started and exception states hide soccerItemContentLayout and skip bindExtraScore. Every
     * other state, including a null presenter, shows the layout and fills it.
     */
    private fun checkExtraState(presenter: MatchSoccerItemPresenter?, config: MatchAlertConfig?) {
        val showState = presenter?.showState
        if (showState == SoccerShowState.SHOW_STATE_EXCEPTION || showState == SoccerShowState.SHOW_STATE_NO_START) {
            soccerItemContentLayout.visibility = View.GONE

        } else {
            soccerItemContentLayout.visibility = View.VISIBLE
            bindExtraScore(presenter, position)
        }
    }

    /**
     * Returns "" before kickoff or in the exception state. Otherwise it returns "半" followed by
     * the half-time score, for example "半1:0", but only when both sides are non-null.
     */
    private fun getHalfScoreText(presenter: MatchSoccerItemPresenter?): String {
        return if (presenter?.showState == SoccerShowState.SHOW_STATE_NO_START || presenter?.showState == SoccerShowState.SHOW_STATE_EXCEPTION) {
            ""
        } else {
            val halfScore = presenter?.itemData?.halfScore
            val myHalf = halfScore?.team1
            val otherHalf = halfScore?.team2
            if (myHalf != null && otherHalf != null) {
                "半" + myHalf + ":" + otherHalf
            } else {
                ""
            }
        }
    }

    /**
     * Unlike getHalfScoreText, missing corner counts default to 0, so any started match shows
     * corner text, for example "角:0:0" when there is no data.
     */
    private fun getCornetScoreText(presenter: MatchSoccerItemPresenter?): String {
        return if (presenter?.showState == SoccerShowState.SHOW_STATE_NO_START || presenter?.showState == SoccerShowState.SHOW_STATE_EXCEPTION) {
            ""
        } else {
            val halfScore = presenter?.itemData?.cornerScore
            val myHalf = halfScore?.team1 ?: 0
            val otherHalf = halfScore?.team2 ?: 0
            "角:$myHalf:$otherHalf"
        }
    }

    /**
     * Uses the same formats as the two text helpers but writes to separate views. Half-time text
     * goes to matchHalfScoreCore, set to null when either side is missing. Corners go to
     * homeCornerView and awayCornerView as plain numbers, defaulting to 0.
     */
    private fun bindExtraScore(presenter: MatchSoccerItemPresenter?, position: Int) {
        if (presenter?.showState == SoccerShowState.SHOW_STATE_NO_START || presenter?.showState == SoccerShowState.SHOW_STATE_EXCEPTION) {
            matchHalfScoreCore.text = ""
        } else {
            val halfScore = presenter?.itemData?.halfScore
            val myHalf = halfScore?.team1
            val otherHalf = halfScore?.team2
            val halfScoreStr = if (myHalf != null && otherHalf != null) {
                "半" + myHalf + ":" + otherHalf
            } else {
                null
            }
            matchHalfScoreCore.text = halfScoreStr

            //角球
            val corner = presenter?.itemData?.cornerScore

            val myC = corner?.team1 ?: 0
            val otherC = corner?.team2 ?: 0

            homeCornerView.text = myC.toString()
            awayCornerView.text = otherC.toString()
        }
    }

    /**
     * The condition block never shows in odds mode. In default mode it shows when
     * itemData.condition is non-null, and each side's block shows when either of its rows is
     * non-empty. Within a side, the second row and its divider appear together only when
     * second_row is non-empty; first_row is written even when empty.
     */
    private fun bindCondition(presenter: MatchSoccerItemPresenter?, displayMode: String) {
        val hasFormat = displayMode == SoccerDisplayMode.MODE_ODDS.value
        if (hasFormat) {
            soccerConditionLayout.visibility = View.GONE
            return
        }
        val itemData = presenter?.itemData ?: return
        if (itemData.condition == null) {
            soccerConditionLayout.visibility = View.GONE
            return
        }
        soccerConditionLayout.visibility = View.VISIBLE
        val condition = itemData.condition
        // no_home_condition is true when at least one home row is non-empty, and that case shows
        // the home block.
        val no_home_condition = (!condition?.home_text?.first_row.isNullOrEmpty() || !condition?.home_text?.second_row.isNullOrEmpty())
        if (!no_home_condition) {
            soccerHomeConditionLayout.visibility = View.GONE
        } else {
            soccerHomeConditionLayout.visibility = View.VISIBLE
            soccerHomeFirstView.text = condition?.home_text?.first_row
            if (!condition?.home_text?.second_row.isNullOrEmpty()) {
                soccerHomeSecondView.visibility = View.VISIBLE
                soccerConditionLine.visibility = View.VISIBLE
                soccerHomeSecondView.text = condition?.home_text?.second_row
            } else {
                soccerHomeSecondView.visibility = View.GONE
                soccerConditionLine.visibility = View.GONE
            }
        }
        val no_away_condition = (!condition?.away_text?.first_row.isNullOrEmpty() || !condition?.away_text?.second_row.isNullOrEmpty())
        if (!no_away_condition) {
            soccerAwayConditionLayout.visibility = View.GONE
        } else {
            soccerAwayConditionLayout.visibility = View.VISIBLE
            soccerAwayFirstView.text = condition?.away_text?.first_row
            if (!condition?.away_text?.second_row.isNullOrEmpty()) {
                soccerAwayConditionLine.visibility = View.VISIBLE
                soccerAwaySecondView.visibility = View.VISIBLE
                soccerAwaySecondView.text = condition?.away_text?.second_row
            } else {
                soccerAwaySecondView.visibility = View.GONE
                soccerAwayConditionLine.visibility = View.GONE
            }
        }
    }

    /**
     * Returns "" for null, empty, non-numeric or the literal text "null"; otherwise it returns two
     * decimals, so "1.5" gives "1.50".
     */
    private fun formatOddInvalidValue(floatString: String?): String {
        return if (floatString.isNullOrEmpty() || floatString == "null") {
            ""
        } else {
            val value = floatString.toFloatOrNull() ?: return ""
            return String.format(Locale.CHINA, "%.2f", value)
        }
    }

    /**
     * Colours an immediate odd against its first value. If either string yields "" from
     * formatOddInvalidValue, the result is colorFlat. Otherwise a rise from first to immediate is
     * colorUp and a fall is colorDown. Example: first "1.80" and immediate "1.95" give colorUp,
     * the reverse gives colorDown, and equal values give colorFlat.
     */
    private fun formatOddColor(first: String?, immediate: String?): Int {
        return if (TextUtils.isEmpty(formatOddInvalidValue(first)) || TextUtils.isEmpty(formatOddInvalidValue(immediate))) {
            colorFlat
        } else {
            val floatCurrne = first?.toFloatOrNull() ?: 0f
            val floatLast = immediate?.toFloatOrNull() ?: 0f

            if (floatCurrne < floatLast) {
                colorUp
            } else if (floatCurrne > floatLast) {
                colorDown
            } else {
                colorFlat
            }
        }
    }

    /**
     * With showPanType 0, every cell shows the first odds in colorFlat. Otherwise, including a
     * null config, cells show the immediate odds, each coloured by comparing it with its first
     * value. Both handicap cells go through TextFormatter.toTennisScoreFromText rather than
     * two-decimal formatting. The ball line goes through formatOddInvalidValue, so "2.5" shows as
     * "2.50".
     */
    private fun bindOddValue(presenter: MatchSoccerItemPresenter?, config: MatchAlertConfig?) {
        val itemData = presenter?.itemData ?: return
        if (config != null && config.showPanType == 0) {
            oddEuropeLeft.text = formatOddInvalidValue(itemData.firstEuropeanLossWin)
            oddEuropeLeft.setTextColor(colorFlat)

            oddEuropeCenter.text = formatOddInvalidValue(itemData.firstEuropeanLossFlat)
            oddEuropeCenter.setTextColor(colorFlat)
            oddEuropeRight.text = formatOddInvalidValue(itemData.firstEuropeanLossNegative)
            oddEuropeRight.setTextColor(colorFlat)
            oddAreaLeft.text = formatOddInvalidValue(itemData.firstAreaLossWin)
            oddAreaLeft.setTextColor(colorFlat)
            oddAreaPan.text = TextFormatter.instance.toTennisScoreFromText(itemData.firstAreaLossFlat)
            oddAreaPan.setTextColor(colorFlat)
            oddAreaRight.text = formatOddInvalidValue(itemData.firstAreaLossNegative)
            oddAreaRight.setTextColor(colorFlat)
            oddBallLeft.text = formatOddInvalidValue(itemData.first_ball_big)
            oddBallLeft.setTextColor(colorFlat)
            oddBallPan.text = formatOddInvalidValue(itemData.first_ball_flat)
            oddBallPan.setTextColor(colorFlat)
            oddBallRight.text = formatOddInvalidValue(itemData.first_ball_small)
            oddBallRight.setTextColor(colorFlat)
        } else {
            oddEuropeLeft.text = formatOddInvalidValue(itemData.immediateEuropeanLossWin)
            oddEuropeLeft.setTextColor(formatOddColor(itemData.firstEuropeanLossWin, itemData.immediateEuropeanLossWin))

            oddEuropeCenter.text = formatOddInvalidValue(itemData.immediateEuropeanLossFlat)
            oddEuropeCenter.setTextColor(formatOddColor(itemData.firstEuropeanLossFlat, itemData.immediateEuropeanLossFlat))
            oddEuropeRight.text = formatOddInvalidValue(itemData.immediateEuropeanLossNegative)
            oddEuropeRight.setTextColor(formatOddColor(itemData.firstEuropeanLossNegative, itemData.immediateEuropeanLossNegative))
            oddAreaLeft.text = formatOddInvalidValue(itemData.immediateAreaLossWin)
            oddAreaLeft.setTextColor(formatOddColor(itemData.firstAreaLossWin, itemData.immediateAreaLossWin))

            oddAreaPan.text = TextFormatter.instance.toTennisScoreFromText(itemData.immediateAreaLossFlat)

            // compareScores receives the immediate value first and the first value second. A
            // result of 1 draws the handicap in colorDown and 2 in colorUp.
            when (TextFormatter.instance.compareScores(itemData.immediateAreaLossFlat, itemData.firstAreaLossFlat)) {
                1 -> {
                    oddAreaPan.setTextColor(colorDown)
                }
                2 -> {
                    oddAreaPan.setTextColor(colorUp)
                }
                else -> {
                    //其它状态赋值为 默认颜色 黑色
                    oddAreaPan.setTextColor(colorFlat)
                }
            }
            oddAreaRight.text = formatOddInvalidValue(itemData.immediateAreaLossNegative)
            oddAreaRight.setTextColor(formatOddColor(itemData.firstAreaLossNegative, itemData.immediateAreaLossNegative))

            oddBallLeft.text = formatOddInvalidValue(itemData.immediateBallBig)
            oddBallLeft.setTextColor(formatOddColor(itemData.first_ball_big, itemData.immediateBallBig))
            oddBallPan.text = formatOddInvalidValue(itemData.immediateBallFlat)
            oddBallPan.setTextColor(formatOddColor(itemData.first_ball_flat, itemData.immediateBallFlat))
            oddBallRight.text = formatOddInvalidValue(itemData.immediateBallSmall)
            oddBallRight.setTextColor(formatOddColor(itemData.first_ball_small, itemData.immediateBallSmall))
        }
    }

    /**
     * Only an explicit false in isDisplayRedYellow hides all eight card views; a null config or
     * true lets each count show. Each of the four counts drives two views with the same text and
     * is hidden when cardIsEmpty holds.
     */
    private fun bindCardType(presenter: MatchSoccerItemPresenter?, config: MatchAlertConfig?) {
        if (config != null && config.isDisplayRedYellow == false) {
            tvYellow.visibility = View.GONE
            tvRed.visibility = View.GONE
            topTeamYellow.visibility = View.GONE
            topTeamRed.visibility = View.GONE

            tvAwayYellow.visibility = View.GONE
            tvAwayRed.visibility = View.GONE
            bottomTeamYellow.visibility = View.GONE
            bottomTeamRed.visibility = View.GONE
        } else {
            val itemData = presenter?.itemData
            val homeYellow = itemData?.yellowCard?.team1
            if (cardIsEmpty(homeYellow)) {
                tvYellow.visibility = View.GONE
                topTeamYellow.visibility = View.GONE
            } else {
                tvYellow.visibility = View.VISIBLE
                tvYellow.text = formatYellowScore(homeYellow)
                topTeamYellow.visibility = View.VISIBLE
                topTeamYellow.text = formatYellowScore(homeYellow)
            }
            val awayYellow = itemData?.yellowCard?.team2
            if (cardIsEmpty(awayYellow)) {
                tvAwayYellow.visibility = View.GONE
                bottomTeamYellow.visibility = View.GONE
            } else {
                tvAwayYellow.visibility = View.VISIBLE
                tvAwayYellow.text = formatYellowScore(awayYellow)

                bottomTeamYellow.visibility = View.VISIBLE
                bottomTeamYellow.text = formatYellowScore(awayYellow)
            }
            val homeRed = itemData?.redCard?.team1
            if (cardIsEmpty(homeRed)) {
                tvRed.visibility = View.GONE
                topTeamRed.visibility = View.GONE
            } else {
                tvRed.visibility = View.VISIBLE
                tvRed.text = formatYellowScore(homeRed)
                topTeamRed.visibility = View.VISIBLE
                topTeamRed.text = formatYellowScore(homeRed)
            }
            val awayRed = itemData?.redCard?.team2
            if (cardIsEmpty(awayRed)) {
                tvAwayRed.visibility = View.GONE
                bottomTeamRed.visibility = View.GONE
            } else {
                tvAwayRed.visibility = View.VISIBLE
                tvAwayRed.text = formatYellowScore(awayRed)
                bottomTeamRed.visibility = View.VISIBLE
                bottomTeamRed.text = formatYellowScore(awayRed)
            }

        }
    }

    /**
     * Drops everything from the first dot on, so "2.0" becomes "2" and "3" stays "3"; null gives
     * "". It is used for red cards as well as yellow.
     */
    private fun formatYellowScore(source: String?): String {
        if (source == null) {
            return ""
        }
        return if (source.contains(".")) {
            val tmp = source.split(".")
            tmp[0]
        } else {
            return source
        }
    }

    /**
     * Only null, "", "0" and "0.0" count as empty; any other string, such as "1.0", is shown.
     */
    private fun cardIsEmpty(value: String?): Boolean {
        return value.isNullOrEmpty() || value == "0" || value == "0.0"
    }

    /**
     * Group and special matches hide matchMatchStar. Group matches also show groupMatchBindBtn. It
     * reads "已添加" with the bfbfbf background when selectedMatchId equals this match id, and "添加"
     * with the ff3b32 background otherwise.
     */
    private fun bindMatchBtn(presenter: MatchSoccerItemPresenter?) {
        val itemData = presenter?.itemData
        if (presenter?.isGroupMatch == true || presenter?.isSpecialMatch == true) {
            matchMatchStar.visibility = View.GONE
        } else {
            matchMatchStar.visibility = View.VISIBLE
        }
        if (presenter?.isGroupMatch == true) {
            groupMatchBindBtn.visibility = View.VISIBLE
            if (presenter.selectedMatchId == itemData?.matchId) {
                groupMatchBindBtn.text = "已添加"
                groupMatchBindBtn.setBackgroundResource(R.drawable.common_bg_bfbfbf_radius_3)
            } else {
                groupMatchBindBtn.text = "添加"
                groupMatchBindBtn.setBackgroundResource(R.drawable.common_bg_ff3b32_radius_3)
            }
            // The click decides by the button's current text, so the label set above doubles as
            // the binding state. "已添加" calls toggleGroupMatch(null); any other label passes this
            // presenter.
            groupMatchBindBtn.setIntervalClickListener {
                //判断写死 未绑定 或 已绑定
                val name = groupMatchBindBtn.text.toString()
                if (name == "已添加") {
                    //解绑
                    presenter.listItemConfig?.toggleGroupMatch(null)
                } else {
                    //绑定
                    presenter.listItemConfig?.toggleGroupMatch(presenter)
                }

            }

        } else {
            groupMatchBindBtn.visibility = View.GONE
        }

    }

}
