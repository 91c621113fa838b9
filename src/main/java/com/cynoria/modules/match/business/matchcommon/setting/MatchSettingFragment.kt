/*
 * Shows the match settings screen for one sport: a sport id of "1" gets the soccer layout, and any
 * other id, null included, gets the basketball layout. initAfterCreate reads the stored config
 * object from MatchSettingManager, fills the views from it and then attaches listeners. Each
 * listener, and each picker result from showPickWindow, writes into that same cached object and
 * hands it back through saveSettings. Many changes also post a LiveEventBus event with an empty
 * payload so other screens can redraw. The number of enabled pushes is fetched from the network
 * when the view is created, when login state changes and on every resume.
 */
package com.cynoria.modules.match.business.matchcommon.setting

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean
import com.cynoria.modules.match.business.matchcommon.model.MatchAlertConfig
import com.cynoria.modules.match.business.matchcommon.model.MatchDisplayConfig
import com.cynoria.modules.match.business.matchcommon.view.MatchSettingItemChoiceView
import com.cynoria.modules.match.business.matchcommon.view.MatchSettingItemSelectView
import com.cynoria.modules.match.business.matchcommon.view.MatchSettingItemSwitchView
import com.cynoria.modules.match.business.soccer.manager.SoccerGoalPushSound
import com.cynoria.modules.mine.business.login.BottomScrollSelectPop
import com.cynoria.modules.mine.business.login.CountdownListener
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingMatchPushActivity
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.push.model.UserGetPushConfigInfoModel
import com.cynoria.modules.platform.push.model.UserGetPushConfigInfoRequest
import com.cynoria.modules.settings.access.ChannelChecker
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 赛程设置页。
 */
class MatchSettingFragment : BaseEventFragment() {

    /**
     * Only one of these is loaded per screen, matching the sport branch taken in initAfterCreate.
     * The other stays null. saveSettings and the pickers mutate the loaded object in place, so
     * edits from different controls build up on one instance.
     */
    private var soccerSetting: MatchAlertConfig? = null
    private var basketballSetting: MatchDisplayConfig? = null

    /**
     * Compared with "1" in initAfterCreate, saveSettings, showPickWindow and updatePushCounts. Any
     * other value, null included, follows the basketball path everywhere.
     */
    private var sportId: String? = null

    /**
     * Filled from the start config entries whose type is "football" or "basketball". If several
     * entries match, the loop keeps the last one. Null means no company list was found.
     */
    private var soccerBooks: List<OddCompanyBean>? = null
    private var basketballBooks: List<OddCompanyBean>? = null

    /**
     * Picker type codes passed to showPickWindow and ScrollPickListener. They decide which label
     * and which setting field a picked index is written to.
     */
    private val focusType = 1
    private val homeVoiceType = 2
    private val awayVoiceType = 3
    private val companyType = 4
    private val languageType = 6

    /**
     * Position of the selected company in the matching book list, used as the picker's starting
     * row. It stays -1 when no company id matches the stored or fallback id.
     */
    private var soccerCompanyIndex = -1
    private var basketballCompanyIndex = -1

    /**
     * Call before the view is created. initAfterCreate reads sportId once to choose which views to
     * show and fill. A later change still redirects saving, pickers and push counts, but does not
     * rebuild the views.
     */
    fun setSportId(sportId: String?) {
        this.sportId = sportId
    }

    override fun getLayoutId(): Int {
        return R.layout.match_setting_layout
    }

    /**
     * 初始化视图与设置项
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Close button finishes the hosting activity, not just this fragment.
        initImmersionBar()
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        //是否展示博彩
        val isDisPlayBook = !AppBaseInfoManager.shouldHideCompanySetting()
                && ChannelChecker.isHuaweiChannel().not()
        if (isDisPlayBook.not()) {
            requireView().findViewById<View>(R.id.matchSettingCompanyFocus).visibility = View.GONE
            requireView().findViewById<View>(R.id.settingSoccerOddContainer).visibility = View.GONE
        }
        // Same test as in saveSettings and showPickWindow; the branches must agree, or values
        // would be written to the wrong config object.
        val isSoccer = sportId == "1"
        if (isSoccer) { //足球设置页面
            requireView().findViewById<TextView>(R.id.commonTopCount).text = "足球设置"
            // A null result leaves every control below at its fallback: switches and checkboxes
            // on, radios on their "else" choice, first option in each text field.
            soccerSetting = MatchSettingManager.getInstance().getMatchSetting()
            //只关注
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingOnlyFocus)
                .setSelectedText(if (soccerSetting != null && soccerSetting!!.noticeRange == 1) focusOptions[1] else focusOptions[0])
            // Finds the book list for the soccer entry of the app start config. If the config or
            // its list is missing, soccerBooks stays null and the company row shows an empty name.
            val config = AppBaseInfoManager.getInstance().startConfig
            val bookList = config?.matchConfig?.list
            if (bookList != null && bookList.size > 0) {
                for (bookObj in bookList) {
                    if (bookObj.type == "football") {
                        soccerBooks = bookObj.book_list
                    }
                }
            }
            // With no stored choice, the first company's id is used. For example, books [A(id 7),
            // B(id 9)] with a null bookId give "7", so A shows as selected. The id is turned into
            // a string so the loop's string comparison can match it.
            var bookId: String? = soccerSetting?.bookId
            if (bookId == null) {
                bookId = soccerBooks?.getOrNull(0)?.companyId?.toString()
            }
            // Names are added in list order, with null names kept as empty strings, so a picker
            // index maps straight back to soccerBooks via getOrNull(index) in showPickWindow.
            val bookNameList = ArrayList<String>()
            var companyName = ""
            soccerBooks?.let { books ->
                books.forEachIndexed { index, bean ->
                    bookNameList.add(bean.companyName ?: "")
                    if (bean.companyId?.toString() == bookId) {
                        soccerCompanyIndex = index
                        companyName = bean.companyName ?: ""
                    }
                }
            }
            // An empty string is shown when nothing matched.
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingCompanyFocus)
                .setSelectedText(companyName)
            // The list and index are read when the row is clicked, so a changed soccerCompanyIndex
            // after a pick is used on the next opening.
            requireView().findViewById<View>(R.id.matchSettingCompanyFocus).setIntervalClickListener {
                showPickWindow(companyType, bookNameList, soccerCompanyIndex)
            }
            // displayFilterType 1 selects the fast option, anything else the close option.
            // saveSettings writes back 1 for fast and 0 otherwise, so the value round-trips.
            requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).check(
                if (soccerSetting != null && soccerSetting!!.displayFilterType == 1) R.id.settingFilterModeFast else R.id.settingFilterModeClose
            )
            // showPanType 1 selects the current option; saveSettings writes 0 only when the first
            // option is checked and 1 in every other case.
            requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).check(
                if (soccerSetting != null && soccerSetting!!.showPanType == 1) R.id.settingSoccerCurrentPanRadio else R.id.settingSoccerFirstPanRadio
            )
            // displayRange 1 selects the app option. saveSettings stores 0 when the list option is
            // checked and 1 otherwise.
            requireView().findViewById<RadioGroup>(R.id.footballDisplayRangeGroup).check(
                if (soccerSetting != null && soccerSetting!!.displayRange == 1) R.id.footballDisplayRangeApp else R.id.footballDisplayRangeList
            )
            // Every alert checkbox defaults to checked when no setting was loaded.
            requireView().findViewById<CheckBox>(R.id.settingGoalShowPushWin).isChecked =
                soccerSetting?.goalWithWindow ?: true
            requireView().findViewById<CheckBox>(R.id.settingGoalShake).isChecked =
                soccerSetting?.goalWithShake ?: true
            requireView().findViewById<CheckBox>(R.id.settingGoalVoice).isChecked =
                soccerSetting?.goalWithVoice ?: true
            requireView().findViewById<CheckBox>(R.id.settingRedWithWin).isChecked =
                soccerSetting?.redWithWindow ?: true
            requireView().findViewById<CheckBox>(R.id.settingRedWithShake).isChecked =
                soccerSetting?.redWithShake ?: true
            requireView().findViewById<CheckBox>(R.id.settingRedWithVoice).isChecked =
                soccerSetting?.redWithVoice ?: true
            // Values 1 and 2 pick the second and third labels and anything else the first, the
            // same order as voiceOptions. This keeps the stored value equal to the picker index.
            when (soccerSetting?.homeTeamVoice ?: 0) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.settingGoalHomeVoiceView).text = "欢呼"
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.settingGoalHomeVoiceView).text = "萝莉叹息"
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.settingGoalHomeVoiceView).text = "默认"
                }
            }
            when (soccerSetting?.awayTeamVoice ?: 0) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.settingGoalAwayVoiceView).text = "欢呼"
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.settingGoalAwayVoiceView).text = "萝莉叹息"
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.settingGoalAwayVoiceView).text = "默认"
                }
            }
            //是否默认关注赛事
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).status =
                soccerSetting?.followUp ?: true
            //红黄牌显示
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRedYellow).status =
                soccerSetting?.displayRedYellow ?: true
            // Hidden in both branches.
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowTournamentIcon).visibility =
                View.GONE
            //排名展示
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).status =
                soccerSetting?.displayRank ?: true
            // Value 1 gives the second label of languageOptions; anything else, including null,
            // gives the first.
            val languageString = when (soccerSetting?.language ?: 0) {
                1 -> "英文"
                else -> "中文"
            }
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingChangeLanguage)
                .setSelectedText(languageString)
            // Listeners are attached only after every control got its initial value, so the
            // check() and isChecked calls above do not trigger saveSettings or post events.
            requireView().findViewById<RadioGroup>(R.id.footballDisplayRangeGroup)
                .setOnCheckedChangeListener { group, checkedId ->
                    saveSettings()
                }
            requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup)
                .setOnCheckedChangeListener { group, checkedId ->
                    saveSettings()
                    // Saves first and then posts, so a receiver that reads MatchSettingManager
                    // sees the new filter value.
                    LiveEventBus.get<String>("change_soccer_list_display").post("")
                }
            requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup)
                .setOnCheckedChangeListener { group, checkedId ->
                    saveSettings()
                    LiveEventBus.get<String>("change_soccer_list_display_pan_model").post("")
                }
            // Alert checkboxes only save; they post no refresh event.
            requireView().findViewById<CheckBox>(R.id.settingGoalShowPushWin)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    saveSettings()
                }
            requireView().findViewById<CheckBox>(R.id.settingGoalShake)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    saveSettings()
                }
            requireView().findViewById<CheckBox>(R.id.settingGoalVoice)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    saveSettings()
                }
            requireView().findViewById<CheckBox>(R.id.settingRedWithWin)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    saveSettings()
                }
            requireView().findViewById<CheckBox>(R.id.settingRedWithShake)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    saveSettings()
                }
            requireView().findViewById<CheckBox>(R.id.settingRedWithVoice)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    saveSettings()
                }
            // Switch listeners save and then post the soccer list refresh event.
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp)
                .setOnSwitchStateChangeListener { state, id ->
                    saveSettings()
                    LiveEventBus.get<String>("change_soccer_list_display").post("")
                }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRedYellow)
                .setOnSwitchStateChangeListener { state, id ->
                    saveSettings()
                    LiveEventBus.get<String>("change_soccer_list_display").post("")
                }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank)
                .setOnSwitchStateChangeListener { state, id ->
                    saveSettings()
                    LiveEventBus.get<String>("change_soccer_list_display").post("")
                }
            // This switch is never set from the stored config; a toggle only saves the other
            // fields and posts the refresh event.
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowNote)
                .setOnSwitchStateChangeListener { state, id ->
                    saveSettings()
                    LiveEventBus.get<String>("change_soccer_list_display").post("")
                }
            // Starts on the stored voice index; showPickWindow turns a null into row 0.
            requireView().findViewById<View>(R.id.settingGoalHomeVoiceLayout).setIntervalClickListener {
                showPickWindow(homeVoiceType, voiceOptions, soccerSetting?.homeTeamVoice)
            }
            requireView().findViewById<View>(R.id.settingGoalAwayVoiceLayout).setIntervalClickListener {
                showPickWindow(awayVoiceType, voiceOptions, soccerSetting?.awayTeamVoice)
            }
            // noticeRange is used directly as the row index, matching focusOptions order as in the
            // label shown above.
            requireView().findViewById<View>(R.id.matchSettingOnlyFocus).setIntervalClickListener {
                showPickWindow(focusType, focusOptions, soccerSetting?.noticeRange)
            }
            requireView().findViewById<View>(R.id.matchSettingChangeLanguage).setIntervalClickListener {
                showPickWindow(languageType, languageOptions, soccerSetting?.language)
            }
        } else {
            // Basketball branch; it runs for every sportId other than "1".
            requireView().findViewById<TextView>(R.id.commonTopCount).text = "篮球设置"
            basketballSetting = MatchSettingManager.getInstance().getBasketSetting()
            // Hides both soccer-only blocks. Their checkboxes and voice rows get no values or
            // listeners in this branch.
            requireView().findViewById<View>(R.id.soccerSettingPart).visibility = View.GONE
            requireView().findViewById<View>(R.id.soccerSettingPart2).visibility = View.GONE
            //红黄牌显示
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRedYellow).visibility =
                View.GONE
            //排名展示
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).visibility =
                View.GONE
            // Same lookup as the soccer branch, but for the basketball entry.
            val config = AppBaseInfoManager.getInstance().startConfig
            val bookList = config?.matchConfig?.list
            if (bookList != null && bookList.size > 0) {
                for (bookObj in bookList) {
                    if (bookObj.type == "basketball") {
                        basketballBooks = bookObj.book_list
                    }
                }
            }
            // Declared as Any?, but the comparison below is plain equality, so a stored string id
            // matches the string form of companyId the same way as in the soccer branch.
            var bookId: Any? = basketballSetting?.bookId
            if (bookId == null) {
                bookId = basketballBooks?.getOrNull(0)?.companyId?.toString()
            }
            // Reset before the scan, so a former index never stays when no id matches.
            basketballCompanyIndex = -1
            val bookNameList = ArrayList<String>()
            var companyName = ""
            // Keeps the names in list order so picker rows map back to basketballBooks by index.
            basketballBooks?.forEachIndexed { index, bean ->
                bookNameList.add(bean.companyName ?: "")
                if (bean.companyId?.toString() == bookId) {
                    basketballCompanyIndex = index
                    companyName = bean.companyName ?: ""
                }
            }
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingCompanyFocus)
                .setSelectedText(companyName)
            requireView().findViewById<View>(R.id.matchSettingCompanyFocus).setIntervalClickListener {
                showPickWindow(companyType, bookNameList, basketballCompanyIndex)
            }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).status =
                basketballSetting?.followUp ?: true
            // Adds a 10dp top margin, converted to pixels, to the display mode row. The params
            // object is assigned back so the view picks up the change.
            val params: LinearLayout.LayoutParams =
                requireView().findViewById<LinearLayout>(R.id.settingDisplayModeLayout).layoutParams as LinearLayout.LayoutParams
            params.topMargin = DpiUtil.dp2px(10f)
            requireView().findViewById<LinearLayout>(R.id.settingDisplayModeLayout).layoutParams =
                params
            // Same radio group and mapping as soccer, stored in the basketball showPanType field.
            requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).check(
                if (basketballSetting != null && basketballSetting!!.showPanType == 1) R.id.settingSoccerCurrentPanRadio else R.id.settingSoccerFirstPanRadio
            )
            // Basketball keeps this choice in filterModel; 1 means fast, as in saveSettings.
            requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).check(
                if (basketballSetting != null && basketballSetting!!.filterModel == 1) R.id.settingFilterModeFast else R.id.settingFilterModeClose
            )
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowTournamentIcon).visibility =
                View.GONE
            // The rank switch is reused to hold displayTournamentRank.
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).status =
                basketballSetting?.displayTournamentRank ?: true
            val languageString = when (basketballSetting?.language ?: 0) {
                1 -> "英文"
                else -> "中文"
            }
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingChangeLanguage)
                .setSelectedText(languageString)
            // Every basketball listener saves and then posts the same basketball refresh event.
            requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup)
                .setOnCheckedChangeListener { group, checkedId ->
                    saveSettings()
                    LiveEventBus.get<String>("change_basket_list_display").post("")
                }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp)
                .setOnSwitchStateChangeListener { state, id ->
                    saveSettings()
                    LiveEventBus.get<String>("change_basket_list_display").post("")
                }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank)
                .setOnSwitchStateChangeListener { state, id ->
                    saveSettings()
                    LiveEventBus.get<String>("change_basket_list_display").post("")
                }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowNote)
                .setOnSwitchStateChangeListener { state, id ->
                    saveSettings()
                    LiveEventBus.get<String>("change_basket_list_display").post("")
                }
            requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup)
                .setOnCheckedChangeListener { group, checkedId ->
                    saveSettings()
                    LiveEventBus.get<String>("change_basket_list_display").post("")
                }
            // Basketball offers only the language picker; company is wired above, and voice and
            // focus rows are not set up.
            requireView().findViewById<View>(R.id.matchSettingChangeLanguage).setIntervalClickListener {
                showPickWindow(languageType, languageOptions, basketballSetting?.language)
            }
        }
        // The observer is bound to this fragment, and every login change fetches the push counts
        // again, since they depend on the user.
        UserLoginManager.getInstance().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                loadPushConfig(sportId)
            }
        })
        // onResume also calls this, so the first display may send more than one request. Each
        // reply overwrites the same labels.
        loadPushConfig(sportId)
    }

    /**
     * List positions are the stored values: index 0 maps to the value the views treat as the
     * default, as shown in initAfterCreate.
     */
    private val languageOptions = arrayListOf("中文", "英文")
    private val voiceOptions = arrayListOf("默认", "欢呼", "萝莉叹息")
    private val focusOptions = arrayListOf("全部比赛", "关注的比赛")

    /**
     * Index 1 and 2 play their own sounds; 0 and any other value play the default.
     */
    private fun setGoalPushSound(index: Int) {
        val resId = when (index) {
            1 -> R.raw.match_goal_push_crazy
            2 -> R.raw.match_goal_push_luoli
            else -> R.raw.match_goal_push_default
        }
        // Used only for preview while a voice picker is open.
        SoccerGoalPushSound.getInstance().playGoalSound(resId)
    }

    /**
     * Listener handed to the scroll popup. On each onTick it previews the goal sound for the home
     * or away voice pickers and does nothing for other picker types. It holds the fragment for as
     * long as the popup keeps it.
     */
    private class ScrollPickListener(
        private val type: Int,
        private val fragment: MatchSettingFragment
    ) : CountdownListener {
        override fun onTick(selIndex: Int) {
            if (type == fragment.awayVoiceType || type == fragment.homeVoiceType) {
                fragment.setGoalPushSound(selIndex)
            }
        }
    }

    /**
     * Copies the current control state into the cached object and passes it to the manager. Fields
     * with no control of their own (notice range, voices, language, bookId) are written by
     * showPickWindow before it calls here, so they are saved along with everything else. When the
     * object is null, null is passed to the manager unchanged.
     */
    private fun saveSettings() {
        val isSoccer = sportId == "1"
        if (isSoccer) {
            val setting = soccerSetting
            if (setting != null) {
                // Mapping is the reverse of the checks in initAfterCreate; for example, the list
                // option gives 0 and the app option gives 1.
                setting.displayRange = if (requireView().findViewById<RadioGroup>(R.id.footballDisplayRangeGroup).checkedRadioButtonId == R.id.footballDisplayRangeList) 0 else 1
                setting.displayFilterType = if (requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).checkedRadioButtonId == R.id.settingFilterModeFast) 1 else 0
                setting.showPanType = if (requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).checkedRadioButtonId == R.id.settingSoccerFirstPanRadio) 0 else 1
                setting.goalWithWindow = requireView().findViewById<CheckBox>(R.id.settingGoalShowPushWin).isChecked
                setting.goalWithShake = requireView().findViewById<CheckBox>(R.id.settingGoalShake).isChecked
                setting.goalWithVoice = requireView().findViewById<CheckBox>(R.id.settingGoalVoice).isChecked
                setting.redWithWindow = requireView().findViewById<CheckBox>(R.id.settingRedWithWin).isChecked
                setting.redWithShake = requireView().findViewById<CheckBox>(R.id.settingRedWithShake).isChecked
                setting.redWithVoice = requireView().findViewById<CheckBox>(R.id.settingRedWithVoice).isChecked
                setting.followUp = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).status
                setting.displayRedYellow = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRedYellow).status
                setting.displayRank = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).status
            }
            // Called even when only one field changed; the whole object is handed over each time.
            MatchSettingManager.getInstance().setMatchSetting(soccerSetting)
        } else {
            val setting = basketballSetting
            if (setting != null) {
                // Only four basketball fields are read from the views; language and bookId come
                // from showPickWindow.
                setting.filterModel = if (requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).checkedRadioButtonId == R.id.settingFilterModeFast) 1 else 0
                setting.followUp = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).status
                setting.displayTournamentRank = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).status
                setting.showPanType = if (requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).checkedRadioButtonId == R.id.settingSoccerFirstPanRadio) 0 else 1
            }
            MatchSettingManager.getInstance().setBasketSetting(basketballSetting)
        }
    }

    /**
     * Opens a bottom scroll list starting at selectedIndex, or row 0 when null. On a pick it
     * updates the label and the matching setting field, posts refresh events for list-affecting
     * choices, and always ends with saveSettings.
     */
    private fun showPickWindow(type: Int, pickList: ArrayList<String>, selectedIndex: Int?) {
        val pickWindow = BottomScrollSelectPop(requireContext())
        pickWindow.setDataList(pickList, ScrollPickListener(type, this))
        // index is the row position in pickList, and name is that row's text; both are used as
        // they are.
        pickWindow.show(selectedIndex ?: 0) { index, name ->
            if (type == focusType) {
                requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingOnlyFocus)
                    .setSelectedText(name)
                // The row index is stored directly; for example, picking the second entry stores
                // 1, which initAfterCreate shows as the second label.
                soccerSetting?.noticeRange = index
            } else if (type == homeVoiceType) {
                requireView().findViewById<TextView>(R.id.settingGoalHomeVoiceView).text = name
                soccerSetting?.homeTeamVoice = index
            } else if (type == awayVoiceType) {
                requireView().findViewById<TextView>(R.id.settingGoalAwayVoiceView).text = name
                soccerSetting?.awayTeamVoice = index
            } else if (type == languageType) {
                requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingChangeLanguage)
                    .setSelectedText(name)
                // Language is the only picker type that depends on sport here; it writes to
                // whichever config object is loaded.
                if (sportId == "1") {
                    soccerSetting?.language = index
                    LiveEventBus.get<String>("change_soccer_list_display").post("")
                } else {
                    basketballSetting?.language = index
                    LiveEventBus.get<String>("change_basket_list_display").post("")
                }
            } else if (type == companyType) {
                requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingCompanyFocus)
                    .setSelectedText(name)
                if (sportId == "1") {
                    soccerCompanyIndex = index
                    // getOrNull keeps a bad index from throwing; it stores a null bookId instead,
                    // and the next screen setup then falls back to the first company.
                    soccerSetting?.bookId = soccerBooks?.getOrNull(index)?.companyId?.toString()
                    LiveEventBus.get<String>("change_soccer_index_company").post("")
                } else {
                    basketballCompanyIndex = index
                    basketballSetting?.bookId = basketballBooks?.getOrNull(index)?.companyId?.toString()
                    LiveEventBus.get<String>("change_basket_index_company").post("")
                }
            }
            // Runs after every picker type so the new field and the current control state are
            // stored together.
            saveSettings()
        }
    }

    /**
     * sportId is passed in and captured so the callback can pick the count to show. Errors are
     * ignored, so the labels keep their previous text.
     */
    private fun loadPushConfig(sportId: String?) {
        NetworkClient.getInstance().request(
            UserGetPushConfigInfoRequest(),
            object : BusinessResponseCallback<List<UserGetPushConfigInfoModel>>() {
            override fun onSuccess(data: List<UserGetPushConfigInfoModel>?) {
                // The reply may arrive after the view is gone; without this check, requireView in
                // updatePushCounts would throw.
                if (this@MatchSettingFragment.view == null) return
                updatePushCounts(sportId, data)
            }

            override fun onError(cause: Exception?, businessException: BusinessRequestException?) = Unit
        })
    }

    /**
     * Counts entries with isOpen "1": types 10 to 15 for soccer out of 6, types 20 and 21 for
     * other sports out of 2. For example, soccer with types 10 and 12 open and 11 closed shows "2"
     * and "/6". A null list shows 0.
     */
    private fun updatePushCounts(sportId: String?, modelList: List<UserGetPushConfigInfoModel>?) {
        var allCount = 0
        var followCount = 0
        modelList?.forEach { model ->
            when (model.pushType) {
                "10", "11", "12", "13", "14", "15" -> if (model.isOpen == "1") allCount++
                "20", "21" -> if (model.isOpen == "1") followCount++
            }
        }
        val count = if (sportId == "1") allCount else followCount
        val all = if (sportId == "1") 6 else 2
        requireView().findViewById<MatchSettingItemSelectView>(R.id.settingMatchPush).setSelectContent(count.toString())
        requireView().findViewById<MatchSettingItemSelectView>(R.id.settingMatchPush).setUnSelectContent("/$all")
        // The click listener is replaced on every fetch. When requireLogin() returns true the
        // click stops there; otherwise the push settings screen opens with this sportId.
        requireView().findViewById<View>(R.id.settingMatchPush).setIntervalClickListener {
            if (UserLoginManager.getInstance().requireLogin()) return@setIntervalClickListener
            MineSettingMatchPushActivity.start(context, sportId)
        }
    }

    override fun immersionBarEnabled(): Boolean = true

    /**
     * Gives the title layout a top margin for the status bar, uses a white status bar and picks
     * the font shade from the context's isLight().
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.matchSearchTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Refetches on each resume so counts changed in the push settings screen are shown on return.
     */
    override fun onResume() {
        super.onResume()
        loadPushConfig(sportId)
    }
}
