package com.cynoria.modules.match.business.soccer.detail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.modules.match.business.soccer.detail.model.RunningIndexResp
import com.cynoria.modules.match.business.soccer.detail.page.commentary.CommentaryView
import com.cynoria.modules.match.business.soccer.detail.page.commentary.MatchSoccerLivePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial.EventSpecialPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial.EventSpecialTopPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial.SpecialSelectListener
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.viewholders.MatchRatioDataPresenter

/**
 * The live tab of a soccer match ("live"): the key events of the match (goals, cards, substitutions,
 * from the central event list), the technical statistics of the live data, the running indexes and
 * the match's group rooms (text commentary) that MatchSoccerLivePresenter loads page by page.
 * MatchDataTabFragment hands it the data the detail page already has (cacheLiveData) and each
 * polled refresh (onLiveDataUpdated).
 */
class SoccerDetailPageLiveFragment : BaseEventChildPageFragment(), CommentaryView, SpecialSelectListener {

    private var tabModel: CommonTabModel? = null
    private var matchId: String? = null
    private var sportId: String? = null
    private var baseInfo: MatchSoccerBaseInfo? = null

    private var liveResp: MatchSoccerDetailLiveResp? = null
    private var events: List<EventSpecialModel>? = null
    private var runningIndex: RunningIndexResp? = null
    /** The events switch: on, the event rows show under its row; kept here, as each refresh makes a new top row. */
    private var eventsExpanded = true

    private var indexItems: List<Any> = emptyList()
    private var commentaryItems: MutableList<Any> = ArrayList()

    private val adapter = CommonSelfRefreshAdapter()
    private var presenter: MatchSoccerLivePresenter? = null

    fun bindMatchInfo(tab: CommonTabModel, matchId: String?, sportId: String, baseInfo: MatchSoccerBaseInfo?) {
        this.tabModel = tab
        this.matchId = matchId
        this.sportId = sportId
        this.baseInfo = baseInfo
    }

    /** Data the detail page loaded before this tab existed; shown when the view is made. */
    fun cacheLiveData(live: MatchSoccerDetailLiveResp?, events: List<EventSpecialModel>?, index: RunningIndexResp?) {
        this.liveResp = live
        this.events = events
        this.runningIndex = index
    }

    /** A polled refresh of the detail page: events, statistics and indexes are redrawn. */
    fun onLiveDataUpdated(live: MatchSoccerDetailLiveResp?, events: List<EventSpecialModel>?, index: RunningIndexResp?) {
        cacheLiveData(live ?: liveResp, events ?: this.events, index ?: runningIndex)
        presenter?.updateCornerIndexes(runningIndex)
        presenter?.showIndexes(runningIndex)
        render()
    }

    override fun getEventPageName(): String = "page_match_detail_" + tabModel?.tab

    override fun getEventPageId(): String = "比赛详情页_" + tabModel?.tabName

    override fun getLayoutId(): Int = R.layout.match_detail_common_page_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val list = contentView.findViewById<ArenaRecyclerView>(R.id.matchDetailRecyclerView)
        list.layoutManager = LinearLayoutManager(contentView.context)
        list.adapter = adapter
        presenter = MatchSoccerLivePresenter(matchId, {}, {}).also {
            it.attachView(this)
            it.showIndexes(runningIndex)
            it.refresh()
        }
        render()
    }

    /** The rows in their order: events, statistics, indexes, then the commentary rooms. */
    fun buildItems(): List<Any> {
        val items = ArrayList<Any>()
        val hostName = baseInfo?.homeInfo?.cnAlias ?: liveResp?.mMatchSoccerInfo?.homeInfo?.cnAlias
        val guestName = baseInfo?.awayInfo?.cnAlias ?: liveResp?.mMatchSoccerInfo?.awayInfo?.cnAlias
        val eventList = events
        if (!eventList.isNullOrEmpty()) {
            items.add(EventSpecialTopPresenter(hostName, guestName).also { it.expanded = eventsExpanded; it.listener = this })
            if (eventsExpanded) eventList.forEach { items.add(EventSpecialPresenter(hostName, guestName, it)) }
        }
        val stats = liveResp?.extStaticList
        if (!stats.isNullOrEmpty()) {
            items.add(NewDataCommonTitlePresenter("技术统计"))
            items.add(MatchRatioDataPresenter(stats))
        }
        items.addAll(indexItems)
        items.addAll(commentaryItems)
        if (items.isEmpty()) {
            items.add(EmptyVhBuilder.genDefaultEmpty(false, "暂无数据～"))
        }
        return items
    }

    private fun render() {
        if (isUnSafeState()) return
        adapter.setDataList(buildItems())
    }

    override fun onSelectionChanged(selected: Boolean) {
        eventsExpanded = selected
        render()
    }

    override fun finishRefresh(success: Boolean, hasMore: Boolean) {}

    override fun finishLoadMore(success: Boolean, hasMore: Boolean) {}

    override fun showIndexItems(list: List<Any>) {
        indexItems = list
        render()
    }

    override fun setItems(list: List<Any>?) {
        commentaryItems = ArrayList(list ?: emptyList())
        render()
    }

    override fun addItems(list: List<Any>?) {
        list?.let { commentaryItems.addAll(it) }
        render()
    }

    override fun onDestroyView() {
        presenter?.onDestroy()
        presenter = null
        super.onDestroyView()
    }
}
