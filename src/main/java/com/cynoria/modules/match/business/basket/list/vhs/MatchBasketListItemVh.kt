/*
 * Fills one row of a basketball match list from a presenter that carries the match model, the
 * row's flags (expanded, checked, highlighted, favorite) and a listener. onBind installs the row
 * click and then runs the bind helpers in a fixed order; bindState also fills the main score and
 * schedules a one-shot tick that lowers the model's running clock value and calls the presenter's
 * refreshSelf. The only state kept between binds is mTimeTickRunnable, so each bind can cancel the
 * tick left by the last one. Every view is looked up again through containerView on each call, and
 * the language, rank and odds choices come from the basketball display settings read at bind time.
 */
package com.cynoria.modules.match.business.basket.list.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.businesscommon.font.FontNumberView
import com.cynoria.modules.businesscommon.input.NoteInputDialog
import com.cynoria.modules.businesscommon.input.NoteInputDialogModel
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.modules.match.business.basket.model.BasketShowState
import com.cynoria.modules.match.business.matchcommon.model.MatchDisplayConfig
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.navigation.MatchNavigator
import com.cynoria.modules.settings.access.ChannelChecker
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The presenter arrives nullable in every helper, and nearly every read goes through safe calls,
 * so a missing presenter or model mostly ends in cleared text or hidden views.
 */
class MatchBasketListItemVh(val context: Context, parent: ViewGroup) : BaseVh<MatchBasketItemPresenter>(context, parent, R.layout.match_basket_new_list_item) {

    /**
     * Short form used for ordinary rows; bindStartTime picks the month-day form below only when
     * the presenter reports it is collectable.
     */
    private val mNormalTimeFormatUtil = SimpleDateFormat("HH:mm", Locale.CHINA)
    private val mAllTimeFormatUtil = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    /**
     * Colours are resolved once per holder; bindState uses the mid colour only for a playing match
     * in its mid-game break, red for other playing or finished matches, and grey otherwise.
     */
    private val scoreMidColor = ContextCompat.getColor(context, R.color.c_4B86EE)
    private val scoreRedColor = ContextCompat.getColor(context, R.color.c_FF3B32)
    private val scoreNormalColor = ContextCompat.getColor(context, R.color.c_BBBBBB)

    /**
     * Stays non-null only while a tick is pending on itemView, so the next bind can remove exactly
     * that runnable before posting a new one.
     */
    private var mTimeTickRunnable: Runnable? = null

    override fun onBind(t: MatchBasketItemPresenter?, pos: Int) {
        val matchId = t?.itemData?.matchId
        // Read once per bind and handed to the helpers that need the language, rank and odds
        // display choices.
        val displayConfig = MatchSettingManager.instanceLazy.basketSetting
        // The listener reads the flags when the click happens, not when it is set. An expanded,
        // unchecked row reports its model through onModelChanged and then returns without opening
        // the detail page. A checked row never navigates, and only a row that is neither checked
        // nor expanded opens the match and records the entrance.
        setIntervalClickListener(itemView) {
            if (t?.expanded == true) {
                t.listener?.onModelChanged(t.itemData)
            }
            if (t?.checked == true) {
                return@setIntervalClickListener
            }
            if (t?.expanded == true) {
                return@setIntervalClickListener
            }
            MatchNavigator.instance.openSportTwoMatch(it.context, matchId)
            EntranceTracker.trackBasketDetailEntrance("比赛列表")
        }
        bindTournament(t, displayConfig)
        bindStartTime(t, pos)
        bindState(t, pos)
        bindTeamName(t, displayConfig)
        bindPartScore(t, displayConfig)
        bindCollectBt(t, displayConfig)
        renderNote(t, displayConfig)
    }

    /**
     * Language 1 selects English aliases and any other value the Chinese ones. A tournament colour
     * that cannot be parsed falls back to dark grey through parseColor.
     */
    private fun bindTournament(t: MatchBasketItemPresenter?, displayConfig: MatchDisplayConfig?) {
        val matchModel = t?.itemData
        val tournament = matchModel?.tournament
        if (displayConfig?.language == 1) {
            containerView?.findViewById<TextView>(R.id.matchMatchUnionName)?.text = tournament?.enAlias
        } else {
            containerView?.findViewById<TextView>(R.id.matchMatchUnionName)?.text = tournament?.cnAlias
        }
        containerView?.findViewById<TextView>(R.id.matchMatchUnionName)
            ?.setTextColor(parseColor(tournament?.tournamentColor, "#222222"))
        // A rank shows only when it is non-empty and the setting asks for ranks, and it is wrapped
        // in brackets, so a rank of 5 reads "[5]". Otherwise the view is GONE so it takes no
        // space.
        if (!matchModel?.homeTeamRank.isNullOrEmpty() && displayConfig?.isDisplayTournamentRank() == true) {
            containerView?.findViewById<TextView>(R.id.matchHomeRank)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.matchHomeRank)?.text = "[${matchModel?.homeTeamRank}]"
        } else {
            containerView?.findViewById<TextView>(R.id.matchHomeRank)?.visibility = View.GONE
        }
        if (!matchModel?.awayTeamRank.isNullOrEmpty() && displayConfig?.isDisplayTournamentRank() == true) {
            containerView?.findViewById<TextView>(R.id.matchAwayRank)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.matchAwayRank)?.text = "[${matchModel?.awayTeamRank}]"
        } else {
            containerView?.findViewById<TextView>(R.id.matchAwayRank)?.visibility = View.GONE
        }
    }

    /**
     * Collectable rows show month and day as well as the time; other rows also need a non-null
     * show state. A null start time leaves the text cleared in both cases.
     */
    private fun bindStartTime(t: MatchBasketItemPresenter?, pos: Int) {
        val matchModel = t?.itemData
        val showState = t?.showState
        val startTime = matchModel?.startTime
        val timeStr = if (t?.isCollectable() == true) {
            if (startTime == null) null else mAllTimeFormatUtil.format(startTime)
        } else {
            if (showState == null || startTime == null) null else mNormalTimeFormatUtil.format(startTime)
        }
        containerView?.findViewById<TextView>(R.id.matchStartTime)?.text = timeStr
    }

    private fun bindState(t: MatchBasketItemPresenter?, pos: Int) {
        val matchModel = t?.itemData
        // Matches flagged as colour matches show their colour number in the special-info slot; all
        // others hide it.
        if (matchModel?.isColorMatch == true) {
            containerView?.findViewById<TextView>(R.id.matchSpecialInfo)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.matchSpecialInfo)?.text = matchModel.color_no
        } else {
            containerView?.findViewById<TextView>(R.id.matchSpecialInfo)?.visibility = View.GONE
        }
        // The running clock string wins. Without it the substate string is tried, then the display
        // text of the checked state, and an empty string when all three are null.
        var stateText = matchModel?.genTimeTickStr()
        val showState = matchModel?.checkState()
        val stateColor = when (showState) {
            BasketShowState.SHOW_STATE_OVER -> scoreRedColor
            BasketShowState.SHOW_STATE_PLAYING -> {
                if (matchModel?.isMidMatch() == true) scoreMidColor else scoreRedColor
            }
            else -> scoreNormalColor
        }
        if (stateText == null) {
            stateText = matchModel?.genSubstateStr() ?: matchModel?.checkState()?.showStr
        }

        val strBuilder = SpannableStringBuilder(stateText ?: "")
        // Limited mode forces the article count to zero, so the article badge is hidden whatever
        // the model holds.
        val articleNum = if (AppBaseInfoManager.instance.isLimitedMode()) 0 else matchModel?.articleCount ?: 0
        if (articleNum > 0) {
            containerView?.findViewById<LinearLayout>(R.id.matchArticleLayout)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.tvArticeNum)?.text = articleNum.toString()
        } else {
            containerView?.findViewById<LinearLayout>(R.id.matchArticleLayout)?.visibility = View.GONE
        }
        if (matchModel?.informationCount.isNullOrEmpty()) {
            containerView?.findViewById<TextView>(R.id.tvInformation)?.visibility = View.GONE
        } else {
            containerView?.findViewById<TextView>(R.id.tvInformation)?.visibility = View.VISIBLE
        }
        containerView?.findViewById<TextView>(R.id.matchStartState)?.text = strBuilder
        containerView?.findViewById<TextView>(R.id.matchStartState)?.setTextColor(stateColor)

        bindMainScore(t)
        // Cancelling first matters because holders are recycled: without it, a tick posted for an
        // earlier match could still change that match's clock and refresh it after this row shows
        // another match.
        itemView.removeCallbacks(mTimeTickRunnable)
        mTimeTickRunnable = null
        // The tick value is captured at bind time, so a bind with value 300 posts a runnable that
        // sets 299. The refresh then triggers the next step from the new value.
        val tickValue = matchModel?.tempTimeTickValue?.toLong()
        if (matchModel != null && tickValue != null && matchModel.isTimeRunning()) {
            // Count the running clock down and rebind the item
            val runnable = Runnable {
                matchModel.tempTimeTickValue = tickValue - 1L
                t?.refreshSelf()
            }
            // Posted on itemView, so the delay runs on that view's handler; the 900 ms delay paces
            // the clock steps.
            itemView.postDelayed(runnable, 900L)
            mTimeTickRunnable = runnable
        }

        // The difference is home minus away, so 80 to 88 gives 分差:-8 总分:168. Matches not yet
        // playing or finished show dashes instead.
        if (matchModel?.checkState() == BasketShowState.SHOW_STATE_PLAYING
            || matchModel?.checkState() == BasketShowState.SHOW_STATE_OVER) {
            val host = matchModel?.allScore?.team1
            val guest = matchModel?.allScore?.team2
            if (host != null && guest != null) {
                val diff = host - guest
                val all = host + guest
                containerView?.findViewById<TextView>(R.id.matchCurrentScoreStatus)?.text = "分差:$diff  总分:$all"
            }
        } else {
            containerView?.findViewById<TextView>(R.id.matchCurrentScoreStatus)?.text = "分差:-  总分:-"
        }
    }

    /**
     * Same language rule as the tournament name: 1 means English aliases, anything else Chinese.
     */
    private fun bindTeamName(t: MatchBasketItemPresenter?, displayConfig: MatchDisplayConfig?) {
        val matchModel = t?.itemData
        val homeData = matchModel?.homeInfo
        val guestData = matchModel?.awayInfo
        if (displayConfig?.language == 1) {
            containerView?.findViewById<TextView>(R.id.matchLeftName)?.text = homeData?.enAlias
            containerView?.findViewById<TextView>(R.id.matchRightName)?.text = guestData?.enAlias
        } else {
            containerView?.findViewById<TextView>(R.id.matchLeftName)?.text = homeData?.cnAlias
            containerView?.findViewById<TextView>(R.id.matchRightName)?.text = guestData?.cnAlias
        }
    }

    /**
     * Uses the presenter's showState rather than the model's checkState. INVISIBLE, not GONE,
     * keeps the score columns aligned for matches not started or in the exception state.
     */
    private fun bindMainScore(t: MatchBasketItemPresenter?) {
        val matchModel = t?.itemData
        val showState = t?.showState
        containerView?.findViewById<FontNumberView>(R.id.hostPartAllScore)?.visibility =
            if (showState == BasketShowState.SHOW_STATE_NO_START || showState == BasketShowState.SHOW_STATE_EXCEPTION) View.INVISIBLE else View.VISIBLE
        containerView?.findViewById<FontNumberView>(R.id.gustPartAllScore)?.visibility =
            if (showState == BasketShowState.SHOW_STATE_NO_START || showState == BasketShowState.SHOW_STATE_EXCEPTION) View.INVISIBLE else View.VISIBLE

        val allScore = matchModel?.allScore
        val hostScore = allScore?.team1
        val gustScore = allScore?.team2
        containerView?.findViewById<FontNumberView>(R.id.hostPartAllScore)?.text = hostScore?.toString()
        containerView?.findViewById<FontNumberView>(R.id.gustPartAllScore)?.text = gustScore?.toString()
    }

    private fun bindPartScore(t: MatchBasketItemPresenter?, displayConfig: MatchDisplayConfig?) {
        val matchModel = t?.itemData
        // Both odds columns are hidden in limited mode or on the Huawei channel. Otherwise pan
        // type 1 shows the live odds and any other value shows the opening ones.
        if (AppBaseInfoManager.instance.isLimitedMode() || ChannelChecker.instance.isHuaweiChannel()) {
            containerView?.findViewById<TextView>(R.id.matchOddValue)?.visibility = View.GONE
            containerView?.findViewById<TextView>(R.id.matchLargeValue)?.visibility = View.GONE
        } else {
            containerView?.findViewById<TextView>(R.id.matchOddValue)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.matchLargeValue)?.visibility = View.VISIBLE
            if (displayConfig?.showPanType == 1) {
                containerView?.findViewById<TextView>(R.id.matchOddValue)?.text = matchModel?.immediateAreaLossFlat
                containerView?.findViewById<TextView>(R.id.matchLargeValue)?.text = matchModel?.immediateBallFlat
            } else {
                containerView?.findViewById<TextView>(R.id.matchOddValue)?.text = matchModel?.firstAreaLossFlat
                containerView?.findViewById<TextView>(R.id.matchLargeValue)?.text = matchModel?.first_ball_flat
            }
        }
        // All period slots are cleared first; only the periods present in the data are then
        // written.
        listOf(R.id.hostPartOneScore, R.id.gustPartOneScore, R.id.hostPartTwoScore, R.id.gustPartTwoScore,
            R.id.hostPartThreeScore, R.id.gustPartThreeScore, R.id.hostPartFourScore, R.id.gustPartFourScore,
            R.id.hostPartOTScore, R.id.gustPartOTScore).forEach { id ->
            containerView?.findViewById<TextView>(id)?.let { v ->
                v.text = null
                // Resetting the typeface here is what lets compareScore leave a slot untouched
                // when a score is missing without keeping bold text from an earlier bind.
                v.typeface = Typeface.DEFAULT
            }
        }
        // Only the types "Period1" to "Period4" and "ot" are written; any other type string is
        // ignored, and its slot stays empty from the reset above.
        matchModel?.partScores?.forEach {
            val homeData = it.team1
            val guestData = it.team2
            when (it.type) {
                "Period1" -> {
                    containerView?.findViewById<TextView>(R.id.hostPartOneScore)?.text = homeData.toString()
                    containerView?.findViewById<TextView>(R.id.gustPartOneScore)?.text = guestData.toString()
                    compareScore(containerView?.findViewById<TextView>(R.id.hostPartOneScore)!!,
                        containerView?.findViewById<TextView>(R.id.gustPartOneScore)!!, homeData, guestData)
                }
                "Period2" -> {
                    containerView?.findViewById<TextView>(R.id.hostPartTwoScore)?.text = homeData.toString()
                    containerView?.findViewById<TextView>(R.id.gustPartTwoScore)?.text = guestData.toString()
                    compareScore(containerView?.findViewById<TextView>(R.id.hostPartTwoScore)!!,
                        containerView?.findViewById<TextView>(R.id.gustPartTwoScore)!!, homeData, guestData)
                }
                "Period3" -> {
                    containerView?.findViewById<TextView>(R.id.hostPartThreeScore)?.text = homeData.toString()
                    containerView?.findViewById<TextView>(R.id.gustPartThreeScore)?.text = guestData.toString()
                    compareScore(containerView?.findViewById<TextView>(R.id.hostPartThreeScore)!!,
                        containerView?.findViewById<TextView>(R.id.gustPartThreeScore)!!, homeData, guestData)
                }
                "Period4" -> {
                    containerView?.findViewById<TextView>(R.id.hostPartFourScore)?.text = homeData.toString()
                    containerView?.findViewById<TextView>(R.id.gustPartFourScore)?.text = guestData.toString()
                    compareScore(containerView?.findViewById<TextView>(R.id.hostPartFourScore)!!,
                        containerView?.findViewById<TextView>(R.id.gustPartFourScore)!!, homeData, guestData)
                }
                "ot" -> {
                    containerView?.findViewById<TextView>(R.id.hostPartOTScore)?.text = homeData.toString()
                    containerView?.findViewById<TextView>(R.id.gustPartOTScore)?.text = guestData.toString()
                    compareScore(containerView?.findViewById<TextView>(R.id.hostPartOTScore)!!,
                        containerView?.findViewById<TextView>(R.id.gustPartOTScore)!!, homeData, guestData)
                }
            }
        }
    }

    /**
     * A checked or expanded row shows the bottom holder and hides the star. The add button appears
     * only when the row is checked, and it reads "已添加" with a grey background when the presenter's
     * matchId equals this row's match id.
     */
    private fun bindCollectBt(t: MatchBasketItemPresenter?, displayConfig: MatchDisplayConfig?) {
        if (t?.checked == true || t?.expanded == true) {
            containerView?.findViewById<View>(R.id.matchBasketBottomHolder)?.visibility = View.VISIBLE
            if (t.checked == true) {
                containerView?.findViewById<TextView>(R.id.groupMatchBindBtn)?.visibility = View.VISIBLE
                if (t.matchId == t.itemData?.matchId) {
                    containerView?.findViewById<TextView>(R.id.groupMatchBindBtn)?.text = "已添加"
                    containerView?.findViewById<TextView>(R.id.groupMatchBindBtn)
                        ?.setBackgroundResource(R.drawable.common_bg_bfbfbf_radius_3)
                } else {
                    containerView?.findViewById<TextView>(R.id.groupMatchBindBtn)?.text = "添加"
                    containerView?.findViewById<TextView>(R.id.groupMatchBindBtn)
                        ?.setBackgroundResource(R.drawable.common_bg_ff3b32_radius_3)
                }
                // The choice is made from the button's current text, not from the ids. An
                // already-added row sends onItemClicked(null) and any other row sends the
                // presenter itself.
                setIntervalClickListener(containerView?.findViewById<TextView>(R.id.groupMatchBindBtn)!!) {
                    val btnText = containerView?.findViewById<TextView>(R.id.groupMatchBindBtn)?.text?.toString()
                    if (btnText == "已添加") {
                        t.listener?.onItemClicked(null)
                    } else {
                        t.listener?.onItemClicked(t)
                    }
                }
            } else {
                containerView?.findViewById<TextView>(R.id.groupMatchBindBtn)?.visibility = View.GONE
            }
            containerView?.findViewById<ImageView>(R.id.matchMatchStar)?.visibility = View.GONE
        } else {
            // Rows that are neither checked nor expanded show the star, drawn selected when the
            // model's collectState is true.
            containerView?.findViewById<ImageView>(R.id.matchMatchStar)?.visibility = View.VISIBLE
            containerView?.findViewById<View>(R.id.matchBasketBottomHolder)?.visibility = View.GONE
            val isCollected = t?.itemData?.collectState() == true
            if (isCollected) {
                containerView?.findViewById<ImageView>(R.id.matchMatchStar)
                    ?.setImageResource(R.mipmap.match_list_item_star_selected)
            } else {
                containerView?.findViewById<ImageView>(R.id.matchMatchStar)
                    ?.setImageResource(R.mipmap.match_list_item_star)
            }
            setIntervalClickListener(containerView?.findViewById<View>(R.id.matchMatchStar)!!) {
                val model = t?.itemData
                var state = model?.isCollect
                // Toggles the raw isCollect value: 1 becomes 0 and 0 becomes 1. Any other value,
                // including null, passes null as the requested state.
                val currentSelectState = when (state) {
                    1 -> 0
                    0 -> 1
                    else -> null
                }
                // The callback ignores the result, so this holder does not change the star image
                // itself; the image changes only when the row is bound again.
                MatchBasketCollectManager.instance.updateCollectState(model?.matchId, currentSelectState, CollectResultCallback())
            }
        }
    }

    private fun renderNote(t: MatchBasketItemPresenter?, displayConfig: MatchDisplayConfig?) {
        // The note row needs both the highlighted and favorite flags; otherwise it is GONE.
        if (t?.highlighted == true && t.favorite == true) {
            containerView?.findViewById<View>(R.id.basketNoteLayout)?.visibility = View.VISIBLE
            val matchModel = t.itemData
            val noteText = matchModel?.noteString
            // An existing note is shown as text on a coloured background. Without one the grey
            // "笔记+" placeholder invites the user to add a note.
            if (noteText != null) {
                containerView?.findViewById<TextView>(R.id.item_note_tv)?.text = noteText
                containerView?.findViewById<TextView>(R.id.item_note_tv)
                    ?.background = ContextCompat.getDrawable(context, R.drawable.common_bg_da251_radius3)
                containerView?.findViewById<TextView>(R.id.item_note_tv)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.c_white))
            } else {
                containerView?.findViewById<TextView>(R.id.item_note_tv)?.text = "笔记+"
                containerView?.findViewById<TextView>(R.id.item_note_tv)
                    ?.background = ContextCompat.getDrawable(context, R.drawable.common_bg_eeeeee_radius3)
                containerView?.findViewById<TextView>(R.id.item_note_tv)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.c_333333))
            }
            // The dialog model is built from values captured at bind time, including noteText, so
            // a note saved after this bind reaches the dialog only after the row is bound again.
            // The team names always use the Chinese aliases, whatever the language setting.
            setIntervalClickListener(containerView?.findViewById<View>(R.id.item_note_tv)!!, 500) {
                val shortcutWords = listOf("主", "客", "大", "小", "冷")
                val noteModel = NoteInputDialogModel()
                noteModel.shortcut_words = shortcutWords
                noteModel.sport_id = matchModel?.sportId
                noteModel.matchId = matchModel?.matchId
                noteModel.noteText = noteText
                noteModel.startName = matchModel?.homeInfo?.cnAlias
                noteModel.endName = matchModel?.awayInfo?.cnAlias
                NoteInputDialog.show(context, noteModel)
            }
        } else {
            containerView?.findViewById<View>(R.id.basketNoteLayout)?.visibility = View.GONE
        }
    }

    /**
     * Bolds the larger score of a period and leaves both plain on a tie; text that is not a number
     * counts as 0. For example, "25" and "18" make the home score bold. If either text is null or
     * empty, the typefaces stay as they are, which is plain after bindPartScore's reset.
     */
    private fun compareScore(homeScoreView: TextView, guestScoreView: TextView, homeScore: String?, guestScore: String?) {
        if (homeScore.isNullOrEmpty() || guestScore.isNullOrEmpty()) {
            return
        }
        val h = homeScore.toIntOrNull() ?: 0
        val g = guestScore.toIntOrNull() ?: 0
        when {
            h < g -> {
                homeScoreView.typeface = Typeface.DEFAULT
                guestScoreView.typeface = Typeface.DEFAULT_BOLD
            }
            h > g -> {
                homeScoreView.typeface = Typeface.DEFAULT_BOLD
                guestScoreView.typeface = Typeface.DEFAULT
            }
            else -> {
                homeScoreView.typeface = Typeface.DEFAULT
                guestScoreView.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * The default is parsed before the attempt, so it is ready for the fallback. Any exception
     * from parsing the given string, such as an unknown format, logs an error and returns the
     * default colour instead of failing the bind.
     */
    private fun parseColor(colorString: String?, default: String): Int {
        val container = Color.parseColor(default)
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            Log.e("MatchSoccerList", "Unknown color")
            container
        }
    }
}
