/*
 * Shows the football matches a group can be bound to and reports the user's pick to the parent
 * GroupBindMatchFragment. initAfterCreate requests the list with showAllMatches. A successful
 * response creates a PopFilterPresenter and a SoccerMatchListManager, feeds the manager's tab and
 * float maps into the popup, and shows the manager's rows filtered by the popup's current filter.
 * A failed response leaves both null, which also makes openFilter a no-op. Tapping a row or its
 * toggle button spreads that row's matchId to the parent and to every row; onItemUpdated also
 * hands the model over and closes the activity when finishOnSelect is true.
 */
package com.cynoria.modules.match.business.group.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.match.business.group.model.FootballGroupConfig
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.TournamentIndex
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterSelectListener
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.soccer.list.vhs.ListItemConfig
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import com.cynoria.modules.router.contract.SoccerMatchListManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet

/**
 * 足球绑定赛事 Fragment。
 */
class BindSoccerPage : BaseFragment(), MatchFilterSelectListener,
    ListItemConfig, BindListCallback {

    /**
     * Filled only by setParams; a null finishOnSelect acts like false in onItemUpdated.
     */
    private var parentFragment: GroupBindMatchFragment? = null
    private var matchKeyword: String? = null
    private var showAllMatches: Boolean? = null
    private var finishOnSelect: Boolean? = null

    /**
     * Exists from construction, so it can be attached to the list before the request returns.
     */
    private val adapter = CommonSelfRefreshAdapter()
    /**
     * Set together in bindSoccerList; both are null before a successful response and after an
     * error.
     */
    private var soccerMatchBinder: SoccerMatchListManager? = null
    private var filterPopView: PopFilterPresenter? = null
    /**
     * Current selection given to the filter screen; it starts as the 全部/all entry and only
     * onFilterSelected replaces it.
     */
    private var filterModel: MatchFilterListModel = MatchFilterListModel().apply {
        name = "全部"
        type = "all"
    }

    /**
     * Hands state to the filter activity through its static fields, all assigned before start: the
     * popup, the index over initialTournamentMap, the alphabet groups, the tab maps, the football
     * keyword and the filter model.
     */
    override fun openFilter() {
        val popView: PopFilterPresenter = filterPopView ?: return
        val callback: TournamentIndex = TournamentIndex(soccerMatchBinder?.initialTournamentMap)
        // The screen is skipped when TournamentIndex reports no tournaments.
        if (!callback.hasTournaments()) return

        MatchFilterMainActivity.filterCallback = callback
        MatchFilterMainActivity.tournamentGroups = soccerMatchBinder?.alphabetFilterTournamentsMap
        MatchFilterMainActivity.popView = popView
        MatchFilterMainActivity.tournamentSets = soccerMatchBinder?.filterTabMaps
        MatchFilterMainActivity.keyword = "football"
        MatchFilterMainActivity.filterList = filterModel
        // Cleared on each open, because a static field would otherwise carry over the value from
        // an earlier open.
        MatchFilterMainActivity.filterChanged = false
        MatchFilterMainActivity.start(requireContext())
    }

    /**
     * Call before the view is created. The request built in loadSoccerList reads showAllMatches,
     * and bindSoccerList passes the keyword and finish flag to the manager.
     */
    fun setParams(parent: GroupBindMatchFragment, keyword: String?, showAll: Boolean?, finish: Boolean?) {
        parentFragment = parent
        matchKeyword = keyword
        showAllMatches = showAll
        finishOnSelect = finish
    }

    // ========== 筛选回调 ==========

    override fun onFilterReset() {
        // Redraws from the manager using the popup's present filter.
        showList(buildDataList())
    }

    override fun onFilterSelected(filterModel: MatchFilterListModel?, unionIds: List<String>?) {
        // Null is ignored. Otherwise only the stored model changes, and it is used by the next
        // openFilter; the rows are not rebuilt here.
        if (filterModel == null) return
        this.filterModel = filterModel
    }

    // ========== 列表项回调 ==========

    override fun onPresenterChanged(data: MatchSoccerItemPresenter?) {
        // The id is null when either the presenter or its item data is null, and it is sent to the
        // parent in that case too.
        val matchId = data?.getItemData()?.matchId
        parentFragment?.setBindMatchId(matchId)
        // Every soccer row gets the same id and refreshes itself, so all rows redraw against one
        // selected match.
        for (item in adapter.getQueryList()) {
            if (item is MatchSoccerItemPresenter) {
                item.setMatchId(matchId)
                item.refreshSelf()
            }
        }
    }

    override fun onItemUpdated(item: MatchSoccerModel?) {
        // Nothing happens unless finishOnSelect is exactly true; then the parent receives the
        // model before the activity finishes.
        if (finishOnSelect == true) {
            parentFragment?.setSelectedMatch(item)
            requireActivity().finish()
        }
    }

    /** The row's 添加/已添加 button: [onPresenterChanged] under the row's name. */
    override fun toggleGroupMatch(presenter: MatchSoccerItemPresenter?) = onPresenterChanged(presenter)

    // ========== Fragment 生命周期 ==========

    override fun getLayoutId(): Int = R.layout.simple_list_layout

    /**
     * The list is configured and given the adapter before the request, so the error row can be
     * shown as soon as it is set.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ArenaRecyclerView>(R.id.simpleList).layoutManager =
            LinearLayoutManager(contentView.context)
        requireView().findViewById<RecyclerView>(R.id.simpleList).setDefault()
        requireView().findViewById<ArenaRecyclerView>(R.id.simpleList).adapter = adapter
        loadSoccerList()
    }

    // ========== 私有工具方法 ==========

    private fun showFloatLoading() {
        showLoadingFloatDialog()
    }

    private fun hideLoading() {
        dismissLoadingFloatDialog()
    }

    /**
     * Success path: closes the loading dialog, then binds the response.
     */
    private fun onSoccerListReceived(result: MatchSoccerListResponse?) {
        hideLoading()
        bindSoccerList(result)
    }

    /**
     * Uses the popup's current filter, which is null while the popup is unset. A null or empty
     * result becomes a fresh empty list, which showList renders as the empty-state row.
     */
    private fun buildDataList(): List<Any?> {
        val dataList: List<Any>? = soccerMatchBinder?.getFilteredItems(filterPopView?.getCurrentFilter())
        return if (dataList == null || dataList.isEmpty()) ArrayList() else dataList
    }

    /**
     * On error the loading dialog is closed and one plain no-data row replaces the list. The
     * manager and popup stay null, so filtering stays unavailable.
     */
    private fun loadSoccerList() {
        showFloatLoading()
        val input: FootballGroupConfig = FootballGroupConfig(showAllMatches)
        NetworkClient.getInstance().request(input, object : BusinessResponseCallback<MatchSoccerListResponse>() {
            override fun onError(exception: Exception?, ex: BusinessRequestException?) {
                hideLoading()
                val noData = Collections.singletonList(
                    EmptyStateFactory.createPlainNoData()
                )
                adapter.setDataList(noData)
            }

            override fun onSuccess(response: MatchSoccerListResponse?) {
                onSoccerListReceived(response)
            }
        })
    }

    /**
     * A new popup and manager are built for each response. The order is: parse the response, give
     * the popup the tab maps, give it the float maps, refresh the match lists, then show the
     * filtered rows.
     */
    private fun bindSoccerList(result: MatchSoccerListResponse?) {
        val popView: PopFilterPresenter = PopFilterPresenter(this, "football")
        filterPopView = popView
        val binder: SoccerMatchListManager = SoccerMatchListManager("football", popView, itemConfig = this)
        soccerMatchBinder = binder
        binder.parseResponse(result, null, null, false, showAllMatches, matchKeyword, finishOnSelect)
        popView.initTabs(binder.filterTabMaps, null, null)
        // Each String key maps to a TreeMap ordered by ascending Float key, whose values are
        // TreeSets of matches. This map and firstBallPanMaps go to initFloatMaps; its third
        // argument is null.
        val dataTab: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>> = binder.firstRangPanMaps
        popView.initFloatMaps(dataTab, binder.firstBallPanMaps, null)
        binder.refreshMatchLists()
        showList(buildDataList())
    }

    private fun showEmptyState() {
        val data = Collections.singletonList(
            EmptyStateFactory.createWithMessage(true, "暂无比赛～")
        )
        adapter.setDataList(data)
    }

    private fun showList(dataList: List<*>?) {
        // Skips all updates while the base fragment reports isUnSafeState.
        if (isUnSafeState) return
        // An empty result shows one 暂无比赛～ row instead of an empty list.
        if (dataList.isNullOrEmpty()) {
            showEmptyState()
        } else {
            adapter.setDataList(dataList)
        }
    }

}
