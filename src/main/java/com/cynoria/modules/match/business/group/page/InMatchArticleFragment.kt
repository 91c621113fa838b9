/*
 * Lets the user publish a paid text article tied to a match. A price and expiry config is fetched
 * off the main thread and turned into up to five price and five time radio choices. The text is
 * then submitted with the selected pair. The match header shown above the input is filled from the
 * "match" intent extra, from a returned activity result, or from "event_in_match_change" events,
 * and each of these replaces `matchInfo`. `selectedPrice` and `selectedExpireTime` stay null until
 * `bindConfig` has run, so a submit before the config arrives does nothing.
 */
package com.cynoria.modules.match.business.group.page

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.KeyboardUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.match.business.group.model.ArticlePublishOption
import com.cynoria.modules.match.business.group.model.GroupInMatchConfig
import com.cynoria.modules.match.business.group.model.GroupMatchInfo
import com.cynoria.modules.match.business.group.model.MatchArticlePublish
import com.cynoria.modules.match.business.matchcommon.detail.model.TeamBaseInfoRequest
import com.cynoria.modules.match.business.matchcommon.detail.model.TeamInfoResponse
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InMatchArticleFragment : BaseFragment() {

    /**
     * Nullable and read only through safe calls, so a missing extra leaves the header blank and
     * sends a null match id on submit.
     */
    @BindIntentParam(key = "match")
    private var matchInfo: GroupMatchInfo? = null

    /**
     * Holds the raw config entry, not the button label; only the price radio listener writes it.
     */
    private var selectedPrice: String? = null
    private var selectedExpireTime: String? = null
    /**
     * Last keyboard state seen, so `adjustScrollForKeyboard` scrolls only when the state flips,
     * not on every layout pass.
     */
    private var keyboardVisible = false

    override fun getLayoutId(): Int {
        return R.layout.in_match_article_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Asynchronous; the radio buttons are filled later, after the rest of this setup has
        // finished.
        loadInMatchConfig()

        val root: View = requireView().findViewById(R.id.rootLayout)
        val scrollView = requireView().findViewById<View>(R.id.inputPanelFrame)
        observeKeyboardVisibility(root, scrollView)

        // Posted with a 100 ms delay; `openInputKeyboard` returns quietly if the view is gone by
        // then.
        contentView.postDelayed({ openInputKeyboard() }, 100)

        val submitBtn = requireView().findViewById<View>(R.id.inMatchSubmitBtn)
        submitBtn.setIntervalClickListener(1000) { submitArticle() }

        val otherBtn = requireView().findViewById<View>(R.id.inMatchOtherBtn)
        otherBtn.setIntervalClickListener {
            GroupBindMatchActivity.launcher.launch(requireActivity(), matchInfo?.sport_id, matchInfo?.match_id, false, true)
        }

        val closeBtn = requireView().findViewById<View>(R.id.inMatchCloseBtn)
        closeBtn.setIntervalClickListener {
            requireActivity().finish()
        }

        // A match that is not playing gets no header; the match-binding screen is opened instead.
        if (matchInfo?.matchIsPlaying() == true) {
            refreshMatchHeader()
        } else {
            GroupBindMatchActivity.launcher.launch(requireActivity(), matchInfo?.sport_id, matchInfo?.match_id, false, true)
        }

        // Observed with this fragment as lifecycle owner. A null event closes the screen unless
        // the current match is playing, in which case it is ignored; a non-null event always
        // replaces the match.
        LiveEventBus
            .get("event_in_match_change", CommonMatchModel::class.java)
            .observe(this) { match: CommonMatchModel? ->
                if (matchInfo?.matchIsPlaying() == true || match != null) {
                    if (match != null) {
                        // Copies the event's fields into a fresh `GroupMatchInfo`; the start time
                        // is stored as a full date-time string, which `refreshMatchHeader` formats
                        // again.
                        val groupMatchInfo = GroupMatchInfo()
                        groupMatchInfo.match_id = match.matchId
                        groupMatchInfo.sport_id = match.sportId
                        groupMatchInfo.status = match.status?.toString()
                        groupMatchInfo.match_time = DateUtils.formatFullDateTime(match.startTime)
                        groupMatchInfo.tournament_name = match.tournament?.cnAlias
                        groupMatchInfo.home_logo = match.homeInfo?.logo?.url
                        groupMatchInfo.away_logo = match.awayInfo?.logo?.url
                        groupMatchInfo.home_team_name = match.homeInfo?.cnAlias
                        groupMatchInfo.away_team_name = match.awayInfo?.cnAlias
                        matchInfo = groupMatchInfo

                        // Logos are fetched again by team id; if these callbacks run after
                        // `refreshMatchHeader`, their URLs replace the ones set from `home_logo`
                        // and `away_logo`.
                        loadTeamLogo(requireView().findViewById(R.id.inMatchLeftLogo), match.homeInfo?.teamId)
                        loadTeamLogo(requireView().findViewById(R.id.inMatchRightLogo), match.awayInfo?.teamId)

                        refreshMatchHeader()
                    }
                } else {
                    requireActivity().finish()
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with `RESULT_OK` is handled; a result without the extra sets
        // `matchInfo` to null, and the refresh then leaves the old header on screen.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            matchInfo = data?.getParcelableExtra("match")
            refreshMatchHeader()
        }
    }

    private fun observeKeyboardVisibility(mainView: View, scrollView: View) {
        // Runs on every global layout pass for as long as the view tree lives, and is never
        // removed.
        mainView.viewTreeObserver.addOnGlobalLayoutListener {
            adjustScrollForKeyboard(mainView, scrollView)
        }
    }

    private fun adjustScrollForKeyboard(mainView: View, scrollView: View) {
        val r = Rect()
        mainView.getWindowVisibleDisplayFrame(r)
        // The height the window display frame leaves uncovered at the bottom; for example, root
        // 2000 and `r.bottom` 1200 give 800.
        val heightDiff: Int = mainView.rootView.height - r.bottom
        // Counted as a keyboard when the covered part exceeds a fifth of the root: 800 > 400 is
        // visible.
        var visible = heightDiff > mainView.rootView.height / 5

        if (visible == keyboardVisible) return

        if (visible) {
            keyboardVisible = true
            val location = IntArray(2)
            scrollView.getLocationInWindow(location)
            val visibleBottom = r.bottom // 可视区域底部
            // Amount by which the input panel's bottom lies below the visible area: panel top 1000
            // plus height 400 against bottom 1200 scrolls the root by 200.
            val shouldScroll = (location[1] + scrollView.height) - visibleBottom
            mainView.scrollTo(0, shouldScroll)
        } else {
            keyboardVisible = false
            // Hiding the keyboard restores the unscrolled position.
            mainView.scrollTo(0, 0)
        }
    }

    private fun loadInMatchConfig() {
        Observable
            .just("")
            .map {
                // The emitted string is ignored; it only gives the blocking request a place to run
                // on the io scheduler.
                return@map requestInMatchConfig(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onConfigLoaded(it) }, { onLoadError(it) })
    }

    /**
     * Wraps the result in `Holder` because an RxJava 2 `map` may not return null, and a failed
     * request yields a null config.
     */
    private fun requestInMatchConfig(it: String): Holder<GroupInMatchConfig?> {
        val result = NetworkClient
            .getInstance()
            .requestSync(ArticlePublishOption(), GroupInMatchConfig::class.java)
        var value: GroupInMatchConfig? = null
        // A null or unsuccessful result becomes `Holder(null)`, which `bindConfig` ignores.
        if (result != null && result.isSucceed()) {
            value = result.get()
        }
        return Holder(value)
    }

    private fun bindConfig(config: GroupInMatchConfig?) {
        if (config == null) return
        view?.findViewById<TextView?>(R.id.inMatchShowTextView)?.text = config.content

        // An empty or missing price list or expiry list closes the whole activity, not just this
        // fragment.
        if (config.price.isNullOrEmpty()) {
            requireActivity().finish()
            return
        }

        if (config.expires_time.isNullOrEmpty()) {
            requireActivity().finish()
            return
        }

        // 设置金额选项
        val priceList = config.price
        // Each button is shown only if the list reaches its position, so entries past the fifth
        // never appear; a three-entry list shows buttons 1 to 3.
        if (priceList.isNotEmpty()) {
            view?.findViewById<RadioButton?>(R.id.priceBtn1)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.priceBtn1)?.text = " ${priceList[0]}元"
        }
        if (priceList.size > 1) {
            view?.findViewById<RadioButton?>(R.id.priceBtn2)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.priceBtn2)?.text = " ${priceList[1]}元"
        }
        if (priceList.size > 2) {
            view?.findViewById<RadioButton?>(R.id.priceBtn3)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.priceBtn3)?.text = " ${priceList[2]}元"
        }
        if (priceList.size > 3) {
            view?.findViewById<RadioButton?>(R.id.priceBtn4)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.priceBtn4)?.text = " ${priceList[3]}元"
        }
        if (priceList.size > 4) {
            view?.findViewById<RadioButton?>(R.id.priceBtn5)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.priceBtn5)?.text = " ${priceList[4]}元"
        }
        // The checked button id maps back to the list entry at the same position.
        view?.findViewById<RadioGroup?>(R.id.priceRadioGroup)
            ?.setOnCheckedChangeListener { group, checkedId ->
                selectedPrice = when (checkedId) {
                    R.id.priceBtn1 -> priceList[0]
                    R.id.priceBtn2 -> priceList[1]
                    R.id.priceBtn3 -> priceList[2]
                    R.id.priceBtn4 -> priceList[3]
                    R.id.priceBtn5 -> priceList[4]
                    else -> null
                }
            }
        // Checked after the listener is attached, so the listener fires and `selectedPrice`
        // becomes `priceList[1]` without a tap; checking it first would leave the price null.
        view?.findViewById<RadioButton?>(R.id.priceBtn2)?.isChecked = true

        // 设置时效选项
        val timeList = config.expires_time
        if (timeList.isNotEmpty()) {
            view?.findViewById<RadioButton?>(R.id.timeBtn1)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.timeBtn1)?.text = " ${timeList[0]}分钟"
        }
        if (timeList.size > 1) {
            view?.findViewById<RadioButton?>(R.id.timeBtn2)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.timeBtn2)?.text = " ${timeList[1]}分钟"
        }
        if (timeList.size > 2) {
            view?.findViewById<RadioButton?>(R.id.timeBtn3)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.timeBtn3)?.text = " ${timeList[2]}分钟"
        }
        if (timeList.size > 3) {
            view?.findViewById<RadioButton?>(R.id.timeBtn4)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.timeBtn4)?.text = " ${timeList[3]}分钟"
        }
        if (timeList.size > 4) {
            view?.findViewById<RadioButton?>(R.id.timeBtn5)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton?>(R.id.timeBtn5)?.text = " ${timeList[4]}分钟"
        }
        view?.findViewById<RadioGroup?>(R.id.timeRadioGroup)
            ?.setOnCheckedChangeListener { group, checkedId ->
                selectedExpireTime = when (checkedId) {
                    R.id.timeBtn1 -> timeList[0]
                    R.id.timeBtn2 -> timeList[1]
                    R.id.timeBtn3 -> timeList[2]
                    R.id.timeBtn4 -> timeList[3]
                    R.id.timeBtn5 -> timeList[4]
                    else -> null
                }
            }
        // Same ordering as for price: this preselects `timeList[1]` into `selectedExpireTime`.
        view?.findViewById<RadioButton?>(R.id.timeBtn2)?.isChecked = true
    }

    private fun onConfigLoaded(e: Holder<GroupInMatchConfig?>) {
        // The response can arrive after the fragment has left the screen; `isSafeState` is checked
        // before any view is touched.
        if (!isSafeState()) return
        bindConfig(e.value)
    }

    private fun loadTeamLogo(logo: WebImageView, teamId: String?) {
        val request = TeamBaseInfoRequest(teamId)
        NetworkClient.getInstance().request(request, object : BusinessResponseCallback<TeamInfoResponse>() {
            override fun onSuccess(response: TeamInfoResponse?) {
                logo.setImageURI(response?.logoUrl)
            }

            // Errors are dropped, and the logo keeps whatever image it already had.
            override fun onError(e: java.lang.Exception?, e1: BusinessRequestException?) {}
        })
    }

    private fun refreshMatchHeader() {
        if (matchInfo != null) {
            // The stored `match_time` is reformatted to month, day and time, then joined to the
            // tournament name with four spaces.
            val date = DateUtils.formatMonthDayTimeFromString(matchInfo?.match_time)
            view?.findViewById<TextView?>(R.id.inMatchTournamentNameAndDate)?.text = "${matchInfo?.tournament_name}    $date"
            view?.findViewById<WebImageView?>(R.id.inMatchLeftLogo)?.setImageURI(matchInfo?.home_logo)
            view?.findViewById<WebImageView?>(R.id.inMatchRightLogo)?.setImageURI(matchInfo?.away_logo)
            view?.findViewById<TextView?>(R.id.inMatchLeftName)?.text = matchInfo?.home_team_name
            view?.findViewById<TextView?>(R.id.inMatchRightName)?.text = matchInfo?.away_team_name
        }
    }

    private fun openInputKeyboard() {
        // The view may already be destroyed when the delayed post runs.
        val editText = view?.findViewById<EditText>(R.id.inMatchEdit) ?: return
        KeyboardUtil.openKeyBoard(editText)
    }

    private fun submitArticle() {
        // The text is trimmed first, so input made only of whitespace counts as empty and gets the
        // prompt toast.
        val content = requireView().findViewById<EditText>(R.id.inMatchEdit).text.toString().trim()
        if (content.isEmpty()) {
            ArenaToast.toast("请输入内容")
            return
        }

        // A missing price or expiry returns without any message to the user.
        if (selectedPrice == null) {
            return
        }

        if (selectedExpireTime == null) {
            return
        }

        NetworkClient.getInstance().request(MatchArticlePublish(
            matchInfo?.match_id,
            selectedPrice,
            selectedExpireTime,
            content), object : BusinessResponseCallback<BaseResponse>() {

            override fun onSuccess(response: BaseResponse?) {
                ArenaToast.toast("发布成功")
                // Uses a safe call because the fragment may be detached when the response comes
                // back.
                activity?.finish()
            }

            override fun onError(e: Exception?, e1: BusinessRequestException?) {
                // A non-empty server message is shown in preference to the generic network error
                // string.
                val msg = e1?.msg
                if (msg != null && msg.isNotEmpty()) {
                    ArenaToast.toast(msg)
                } else {
                    ArenaToast.toast(R.string.common_network_error)
                }
            }
        })
    }

    private fun onLoadError(e: Throwable) {
        // Config load failures are ignored.
    }
}
