/*
 * Shows a basketball match's live page: a per-period score table at the top, then a tab switcher,
 * then either text live events grouped by period or team and player statistics, with a separate
 * list for a banner ad. bindData builds everything once: the score table, the period groups with
 * the latest period expanded, the cached statistics rows and the switcher. updateData refills the
 * table, merges new events into the existing groups and rebuilds the statistics, then redraws
 * whichever mode is active. Both content modes share eventAdapter, where everything after the
 * switcher is swapped out on each refresh. Until bindData has run, updateData never reaches the
 * event part.
 */
package com.cynoria.modules.match.business.basket.detail.page

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.cynoria.common.util.StringUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.groupadapter.ChildAdapter
import com.cynoria.core.view.rv.groupadapter.GroupAdapter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.vhs.CommonDividerItemPresenter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.cynoria.modules.businessbase.view.rv.notifyDataSetChangedSafely
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.basket.detail.liveevent.EventListSwitchPresenter
import com.cynoria.modules.match.business.basket.detail.liveevent.EventTabCallback
import com.cynoria.modules.match.business.basket.detail.liveevent.partsummary.LiveTablePresenter
import com.cynoria.modules.match.business.basket.detail.liveevent.partsummary.TableLinePresenter
import com.cynoria.modules.match.business.basket.detail.liveevent.partsummary.TableTitleFactory
import com.cynoria.modules.match.business.basket.detail.liveevent.pinhead.TextEventItemDecoration
import com.cynoria.modules.match.business.basket.detail.liveevent.pinhead.TextEventProvider
import com.cynoria.modules.match.business.basket.detail.liveevent.textevent.LiveEventItemPresenter
import com.cynoria.modules.match.business.basket.detail.liveevent.textevent.LiveEventTitleListener
import com.cynoria.modules.match.business.basket.detail.liveevent.textevent.LiveEventTitlePresenter
import com.cynoria.modules.match.business.basket.detail.liveevent.textevent.MatchPartProvider
import com.cynoria.modules.match.business.basket.detail.model.PlayerDataResp
import com.cynoria.modules.match.business.basket.detail.model.PlayerKingResp
import com.cynoria.modules.match.business.basket.detail.vhs.BasketTeamStaticsPresenter
import com.cynoria.modules.match.business.basket.detail.vhs.PlayerDataPresenter
import com.cynoria.modules.match.business.basket.detail.vhs.PlayerDataTitlePresenter
import com.cynoria.modules.match.business.basket.detail.vhs.PlayerKingPresenter
import com.cynoria.modules.match.business.basket.model.BasketStateHelper
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.view.CustomLinearLayoutManager
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveEvent
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import kotlinx.android.synthetic.main.match_basket_detail_page_live.*

class BasketDetailPageLiveFragment : BaseEventChildPageFragment(),
    LiveEventTitleListener {

    // Set by putEventParamsForTab. It supplies the tab values for the analytics page name and id,
    // and the optional banner shown in initAfterCreate.
    private var tabModel: CommonTabModel? = null
    private var matchId: String? = null
    // Base match info from the last bindData. updateData reuses it, and it is handed to the
    // statistics presenters.
    private var baseInfo: MatchSoccerBaseInfo? = null

    // A new presenter is created in each bindData and refilled in place by updateData, so it stays
    // null until the first bindData.
    private var partSummarySection: LiveTablePresenter? = null
    // Its position in eventAdapter marks where the swappable content starts. It is null until
    // bindData, so updateData, onTitleClick and the tab callbacks return early before then.
    private var liveEventPresenter: EventListSwitchPresenter? = null
    // Period groups keyed by the parsed event status code. SparseArray keeps its keys in ascending
    // order, so valueAt(size - 1) is the group with the highest code.
    private val textEventGroups = SparseArray<LiveEventTitlePresenter>()
    // Statistics rows from the last bind or update, kept so that switching to the statistics tab
    // shows them again without rebuilding them.
    private var presenterList: List<Any>? = null

    private val summaryAdapter = ChildAdapter()
    private val eventAdapter = ChildAdapter()
    // Combines the summary and event child adapters into the single adapter of the main list.
    private val groupAdapter = GroupAdapter().apply {
        addChildAdapter(summaryAdapter)
        addChildAdapter(eventAdapter)
    }
    private val adAdapter = CommonSelfRefreshAdapter()

    // 1 = text live events, 2 = statistics
    private var liveMode: Int = 1

    // Expand state of the team statistics block. It is stored here so that rebuilding the
    // statistics list on every update keeps the user's choice.
    private var matchDataExpanded = true

    // Each tab sets liveMode first, so a later updateData redraws the chosen mode. It then syncs
    // the switcher's tabType and replaces and redraws the content below the switcher.
    private val liveModeListener = object : EventTabCallback {
        override fun showTextLive() {
            liveMode = 1
            val switcherPresenter = liveEventPresenter ?: return
            switcherPresenter.tabType = 1
            refreshWithTextEvents(switcherPresenter, true)
        }

        override fun showStats() {
            liveMode = 2
            val switcherPresenter = liveEventPresenter ?: return
            switcherPresenter.tabType = 2
            refreshWithSpecialEvents(switcherPresenter, baseInfo, true)
        }
    }

    // With no tab model, Kotlin string concatenation appends the text null.
    override fun getEventPageName(): String {
        return "page_match_detail_" + tabModel?.tab
    }

    override fun getEventPageId(): String {
        return "比赛详情页_" + tabModel?.tabName
    }

    // Flips one period's expansion and rebuilds the text rows, so that group's children are added
    // below its title or dropped.
    override fun onTitleClick(presenter: LiveEventTitlePresenter?) {
        val switcherPresenter = liveEventPresenter ?: return
        presenter ?: return
        presenter.expanded = !presenter.expanded
        refreshWithTextEvents(switcherPresenter, true)
    }

    override fun getLayoutId(): Int = R.layout.match_basket_detail_page_live

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        matchDetailPageCommonRv.layoutManager = CustomLinearLayoutManager(contentView.context)
        matchDetailPageCommonRv.adapter = groupAdapter
        setupPinnedHeader()
        // The adapters are fields, so data bound before the view existed is already in them, and
        // this redraw shows it once the list is attached.
        if (groupAdapter.itemCount > 0) {
            refreshRecyclerView()
        }

        matchDataAdRecycler.layoutManager = LinearLayoutManager(context)
        matchDataAdRecycler.setDefault()
        matchDataAdRecycler.adapter = adAdapter

        // A banner is shown only when the tab model has one with a non-null image URL. It becomes
        // the only row of the ad list, and its clicks are tracked.
        tabModel?.banner?.apply {
            if (imgUrl == null) {
                return@apply
            }
            adAdapter.setDataList(listOf(
                ScreenWidthAdPresenter(this) {
                    MetaAdTracker.trackAdClick("比赛详情-分析页广告位", url, content, id)
                }
            ))
        }
    }

    // Only the tab model and the match id are kept; they feed the analytics page name, the page id
    // and the visibility params.
    fun putEventParamsForTab(
        tabModel: CommonTabModel,
        matchId: String?,
        sportId: String,
        baseInfo: MatchBaseInfo?
    ) {
        this.tabModel = tabModel
        this.matchId = matchId
    }

    /** The basketball detail page's name of [putEventParamsForTab]. */
    fun setTabInfo(tabModel: CommonTabModel, matchId: String?, sportId: String, baseInfo: MatchBaseInfo?) =
        putEventParamsForTab(tabModel, matchId, sportId, baseInfo)

    // Full bind: replaces the score table presenter and the switcher, resets the text groups for
    // the incoming periods, expands the latest one, and fills eventAdapter with the switcher
    // followed by the text rows. The switcher always starts on the text tab.
    fun bindData(
        basicResp: MatchSoccerDetailLiveResp?,
        playerKing: PlayerKingResp?,
        playerData: PlayerDataResp?
    ) {
        val baseInfo = basicResp?.mMatchSoccerInfo
        this.baseInfo = baseInfo
        partSummarySection = LiveTablePresenter().also {
            buildPartSummary(basicResp, it)
        }
        refreshSummaryItems()
        updateLiveEvents(basicResp?.eventList)
        val eventList = collectTextEventItems()
        presenterList = buildSpecialEventList(basicResp, baseInfo, playerKing, playerData)
        liveEventPresenter = EventListSwitchPresenter().apply {
            this.tabType = 1
            listener = liveModeListener
        }.also {
            eventAdapter.setDataList(mutableListOf<Any>().apply {
                add(it)
                addAll(eventList)
            })
        }
        refreshRecyclerView()
    }

    // Incremental refresh. The table is refilled in place, new events are merged without changing
    // which groups are expanded, and the statistics are rebuilt. Only the active mode's rows are
    // then replaced, and one redraw at the end covers all of it.
    fun updateData(
        basicResp: MatchSoccerDetailLiveResp?,
        playerKing: PlayerKingResp?,
        playerData: PlayerDataResp?
    ) {
        buildPartSummary(basicResp, partSummarySection)
        refreshSummaryItems()
        val switcherPresenter = liveEventPresenter ?: return
        addLiveEvents(basicResp?.eventList)
        presenterList = buildSpecialEventList(basicResp, baseInfo, playerKing, playerData)
        when (liveMode) {
            1 -> {
                refreshWithTextEvents(switcherPresenter, false)
            }

            2 -> {
                refreshWithSpecialEvents(switcherPresenter, baseInfo, false)
            }
        }
        refreshRecyclerView()
    }

    // The provider works on eventAdapter indexes. A header is found only for items that report
    // their period through MatchPartProvider, and only while that period is expanded. hasEventAt
    // looks one item ahead for the next period title. A click on the pinned header toggles that
    // title just like a normal click.
    private fun setupPinnedHeader() {
        matchDetailPageCommonRv.clearAllDecoration()
        matchDetailPageCommonRv.addItemDecoration(TextEventItemDecoration().apply {
            setItemProvider(object : TextEventProvider {
                override fun hasEventAt(listIndex: Int): Boolean {
                    return eventAdapter.getItem(listIndex + 1) is LiveEventTitlePresenter
                }

                override fun getEventAt(listIndex: Int): Any? {
                    val provider = eventAdapter.getItem(listIndex) as? MatchPartProvider
                    val matchPart = provider?.getMatchPart() ?: return null
                    return textEventGroups[matchPart].takeIf { it.expanded }
                }

                override fun indexOfEvent(any: Any?): Int {
                    return eventAdapter.indexOfItem(any)
                }
            })
        })
        matchDetailPageCommonRv.setOnPinnedHeaderClickListener {
            val title = (eventAdapter.getItem(it) as? LiveEventTitlePresenter) ?: return@setOnPinnedHeaderClickListener
            onTitleClick(title)
        }
    }

    // Each period title is added with the newest code first, followed by its children only when it
    // is expanded. For example, with groups 1 and 2 where only 2 is expanded, the result is title
    // 2, its events, then title 1. With no groups at all, the empty placeholder is returned
    // instead.
    private fun collectTextEventItems(): List<Any> {
        val eventList = mutableListOf<Any>()
        // latest period first
        for (index in textEventGroups.size() - 1 downTo 0) {
            val value = textEventGroups.valueAt(index)
            eventList.add(value)
            if (value.expanded) {
                eventList.addAll(value.children.filterNotNull())
            }
        }
        if (eventList.isEmpty()) {
            return getEmptyDataList()
        }
        return eventList
    }

    // Fills the table with a title row and two score rows built from the same response; the rows
    // differ only in the flag passed to fillScores. A null section is left untouched.
    private fun buildPartSummary(
        basicResp: MatchSoccerDetailLiveResp?,
        partSummarySection: LiveTablePresenter?
    ) {
        val dataList = mutableListOf<Any>().apply {
            add(TableTitleFactory.createTitleRow())
            add(TableLinePresenter().apply { fillScores(basicResp, true) })
            add(TableLinePresenter().apply { fillScores(basicResp, false) })
        }
        partSummarySection?.dataList = dataList
    }

    // Drops everything after the switcher and appends the new rows. The append happens only when
    // the switcher is found and removeRange reports success; otherwise the adapter is left
    // unchanged.
    private fun replaceEventItems(
        switcherPresenter: EventListSwitchPresenter,
        items: List<Any>
    ) {
        val startIndex = eventAdapter.indexOfItem(switcherPresenter)
        if (startIndex >= 0
            && eventAdapter.removeRange(startIndex + 1, eventAdapter.itemCount - 1, false)
        ) {
            eventAdapter.appendList(items, false)
        }
    }

    // Rebuilds the groups for the incoming periods and expands the one with the highest status
    // code. With no groups, it returns without expanding anything.
    private fun updateLiveEvents(events: List<MatchSoccerDetailLiveEvent>?) {
        buildTextEventGroups(events, true)
        val latestGroupIndex = textEventGroups.size().takeIf { it > 0 }?.minus(1) ?: return
        textEventGroups.valueAt(latestGroupIndex).expanded = true
    }

    // Merges events into the existing groups without changing any group's expansion.
    private fun addLiveEvents(events: List<MatchSoccerDetailLiveEvent>?) {
        buildTextEventGroups(events, false)
    }

    // Skips events whose status code is not a number or that BasketStateHelper does not report as
    // active. In reset mode, the children of each group named by an incoming event are cleared
    // first; groups for other periods keep theirs. Events are walked from last to first and each
    // is inserted at index 0, so the children keep input order: for A, B, C the list grows to C,
    // then B C, then A B C. Without reset, new events go in front of the existing children.
    private fun buildTextEventGroups(
        events: List<MatchSoccerDetailLiveEvent>?,
        reset: Boolean
    ) {
        if (events.isNullOrEmpty()) {
            return
        }
        if (reset) {
            events.indices.forEach {
                val event = events[events.size - 1 - it]
                val statusCode = StringUtils.parseIntOrNull(event.statusCode)
                if (statusCode != null && BasketStateHelper.isActiveStatus(statusCode)) {
                    textEventGroups[statusCode]?.children?.clear()
                }
            }
        }
        events.indices.forEach { index ->
            val event = events[events.size - 1 - index]
            val statusCode = StringUtils.parseIntOrNull(event.statusCode)
            if (statusCode == null || !BasketStateHelper.isActiveStatus(statusCode)) {
                return@forEach
            }
            // A missing group is created with its period name, and this fragment becomes its title
            // listener so that clicks reach onTitleClick.
            val group = textEventGroups[statusCode] ?: LiveEventTitlePresenter(
                statusCode,
                BasketStateHelper.getPeriodName(statusCode)
            ).also {
                it.listener = this
            }
            textEventGroups.put(statusCode, group)
            group.children.add(0, LiveEventItemPresenter(statusCode, event))
        }
    }

    // Builds up to three sections. Team data appears when staticList has entries. Player kings
    // appear when the current home and away entries are both present, or the season ones are.
    // Player data appears when any of its four lists has entries. If no section qualifies, the
    // empty placeholder is returned.
    private fun buildSpecialEventList(
        basicResp: MatchSoccerDetailLiveResp?,
        baseInfo: MatchSoccerBaseInfo?,
        playerKing: PlayerKingResp?,
        playerData: PlayerDataResp?
    ): List<Any> {
        fun hasData(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

        val hasStaticData = hasData(basicResp?.staticList)
        val hasPlayerKingData = (playerKing?.current_home_info != null
                && playerKing.current_away_info != null)
                || (playerKing?.season_home_info != null && playerKing.season_away_info != null)
        val currentHomeList = playerData?.home_info
        val currentAwayList = playerData?.away_info
        val seasonHomeList = playerData?.season_home_info
        val seasonAwayList = playerData?.season_away_info
        val hasPlayerData = hasData(currentHomeList)
                || hasData(currentAwayList)
                || hasData(seasonHomeList)
                || hasData(seasonAwayList)
        if (!hasStaticData && !hasPlayerKingData && !hasPlayerData) {
            return getEmptyDataList()
        }

        return mutableListOf<Any>().apply {
            if (hasData(basicResp?.staticList)) {
                add(
                    NewDataCommonTitlePresenter(
                        title = "球队数据",
                        removeTopBg = true
                    )
                )
                add(
                    BasketTeamStaticsPresenter(baseInfo, basicResp?.staticList) {
                        // The toggle is saved so the next rebuild restores it, and then the list
                        // is redrawn.
                        matchDataExpanded = it
                        refreshRecyclerView()
                    }.apply {
                        isExpanded = matchDataExpanded
                    }
                )
            }

            if (hasPlayerKingData) {
                add(NewDataCommonTitlePresenter(title = "球员数据王"))
                PlayerKingPresenter(playerKing, this@BasketDetailPageLiveFragment.baseInfo) {
                    refreshRecyclerView()
                }.also {
                    // only season data available: preselect the season tab
                    if (playerKing?.current_home_info == null
                        && playerKing?.current_away_info == null
                        && playerKing?.season_home_info != null
                        && playerKing.season_away_info != null
                    ) {
                        it.updateSelectedIndex(1)
                    }
                    add(it)
                }
            }

            if (hasPlayerData) {
                // Index 1 is chosen only when both current lists are empty and a season list has
                // entries. For example, empty current home and away lists with a non-empty season
                // home list give 1, while any current data gives 0.
                val initialSelectedIndex = if (
                    !hasData(currentHomeList) && !hasData(currentAwayList)
                    && (hasData(seasonHomeList) || hasData(seasonAwayList))
                ) {
                    1
                } else {
                    0
                }
                val dataPresenter = PlayerDataPresenter(
                    this@BasketDetailPageLiveFragment.baseInfo,
                    playerData
                )
                // A tab click on the title moves the data presenter to that index and redraws.
                // Both presenters start on the same index, so the title and the table agree.
                val titlePresenter = PlayerDataTitlePresenter {
                    dataPresenter.updateSelectedIndex(it)
                    refreshRecyclerView()
                }
                dataPresenter.selectedIndex = initialSelectedIndex
                titlePresenter.selectedIndex = initialSelectedIndex
                add(titlePresenter)
                add(dataPresenter)
            }
        }
    }

    // scrollTo only decides whether this method redraws itself. updateData passes false and
    // redraws once on its own.
    private fun refreshWithTextEvents(
        presenter: EventListSwitchPresenter,
        scrollTo: Boolean
    ) {
        replaceEventItems(presenter, collectTextEventItems())
        if (scrollTo) {
            refreshRecyclerView()
        }
    }

    private fun refreshWithSpecialEvents(
        presenter: EventListSwitchPresenter,
        baseInfo: MatchSoccerBaseInfo?,
        scrollTo: Boolean
    ) {
        // A null or empty cached list shows the placeholder; otherwise a copy of the cached rows
        // is inserted.
        replaceEventItems(
            presenter,
            presenterList?.takeIf { it.isNotEmpty() }?.toMutableList() ?: getEmptyDataList()
        )
        if (scrollTo) {
            refreshRecyclerView()
        }
    }

    // A single empty-state row, sized to its content, with 100 dp margins above and below.
    private fun getEmptyDataList(): List<Any> {
        val margin = DpiUtil.dp2px(100f)
        return CommonEmptyPresenter().apply {
            topMargin = margin
            bottomMargin = margin
            title = "暂无数据～"
            isWrapHeight = true
        }.let { listOf(it) }
    }

    // Skipped while the base fragment reports an unsafe state. The safe call covers the case where
    // the view has not been created yet.
    private fun refreshRecyclerView() {
        if (isUnSafeState()) {
            return
        }
        matchDetailPageCommonRv?.notifyDataSetChangedSafely()
    }

    // A reused list for the summary adapter that holds the score table followed by a 4 dp divider.
    private val summaryItems = mutableListOf<Any>()
    private val dividerPresenter = CommonDividerItemPresenter(
        dividerColor = ColorUtils.getColor(R.color.c_EEEEEE),
        dividerHeight = DpiUtil.dp2px(4f)
    )

    // The divider is added only when a score table exists, so before bindData the summary section
    // shows nothing.
    private fun refreshSummaryItems() {
        summaryItems.clear()
        partSummarySection?.also { summaryItems.add(it) }
        if (summaryItems.isNotEmpty()) {
            summaryItems.add(dividerPresenter)
        }
        summaryAdapter.setDataList(summaryItems)
    }

    // When the page becomes visible, the match id and a fixed sport id are put as event params,
    // with a fallback value when the id is unknown.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            putEventParam("match_id", matchId ?: "")
            putEventParam("sport_id", "2")
        }
    }
}
