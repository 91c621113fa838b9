/*
 * Shows a soccer filter page with two parts: a row of line filters built from the start config for
 * the current sport, and a tournament list below it that depends on the chosen line filter. The
 * current filter, sport keyword, tournament groups and sets, the pop view and the changed flag are
 * all read from shared fields on MatchFilterMainActivity. initAfterCreate attaches both adapters,
 * wires the buttons and then binds the line filters before the tournaments. Picking a line filter
 * stores it and rebinds both lists. The confirm button passes the selection to the pop view, may
 * cache it in preferences, and closes the activity.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businessbase.view.sidebar.AZWaveSideBarView
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.maintab.MatchPageCache
import com.cynoria.modules.match.business.matchcommon.popup.filter.tournament.presenter.FilterCallback
import com.cynoria.modules.match.business.matchcommon.popup.filter.tournament.presenter.FilterPresenterApi
import com.cynoria.modules.match.business.matchcommon.popup.filter.tournament.presenter.FilterPresenterBase
import com.cynoria.modules.match.business.matchcommon.popup.filter.tournament.presenter.TournamentFilterPresenter
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterSelectListener
import com.cynoria.modules.match.business.matchcommon.filter.quickfilter.FilterSelectionListener
import com.cynoria.modules.match.business.matchcommon.filter.quickfilter.SoccerLineFilterPresenter
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import java.util.Collections
import java.util.TreeSet

/**
 * Acts as the filter callback for both presenter kinds; onFilterReset and the two-argument
 * onFilterSelected do nothing here.
 */
class MatchFilterSoccerFragment : BaseEventFragment(),MatchFilterSelectListener,
    FilterCallback, FilterSelectionListener {


    /**
     * Replaced on every bindTournamentList with a FilterPresenterBase or a
     * TournamentFilterPresenter, depending on the line filter's name.
     */
    private var tournamentPresenter: FilterPresenterApi? = null
    /**
     * Holds one SoccerLineFilterPresenter per configured line filter.
     */
    private var lineFilterAdapter = CommonSelfRefreshAdapter()

    /**
     * Stores the "match_page_cache" JSON entry that the confirm button may write.
     */
    private val preferences: PreferencesUtil = MainSpManager.getInstance().getPreferences()
    /**
     * Attached once in initAfterCreate; later it receives either the presenter's sections or a
     * single empty-state row.
     */
    private val tournamentAdapter = CommonSelfRefreshAdapter()

    override fun getLayoutId() = R.layout.fragment_match_event_filter_list

    override fun onFilterSelected(item: MatchFilterListModel?, blockTeams: List<String>?) {
    }

    /**
     * The choice is stored in the shared field first, so bindLineFilters marks it as selected and
     * bindTournamentList reads its name.
     */
    override fun onFilterSelected(item: MatchFilterListModel) {
        MatchFilterMainActivity.filterList = item
        val filterList = loadMatchFilterList()
        bindLineFilters(filterList)
        bindTournamentList()
    }

    /**
     * 读取当前运动类型的筛选列表
     */
    private fun loadMatchFilterList(): List<MatchFilterListModel>? {
        // Takes the last config entry whose type equals the sport keyword; a missing config, list
        // or match gives null.
        return AppBaseInfoManager.getInstance()
            .getStartConfig()
            ?.matchConfig
            ?.list
            ?.lastOrNull { it.type == MatchFilterMainActivity.keyword }
            ?.filter_list
    }

    /**
     * 绑定线路筛选列表
     */
    private fun bindLineFilters(models: List<MatchFilterListModel>?) {
        val lineFilterList = mutableListOf<SoccerLineFilterPresenter>()
        // An empty or null list returns early, so the previous line filters and the shared
        // selection stay as they were.
        if (models.isNullOrEmpty()) return
        val defaultFilter = models.first()
        // Each presenter gets the current selection, or the first model when none is set, plus the
        // total number of filters.
        models.forEach { item ->
            lineFilterList.add(
                SoccerLineFilterPresenter(
                    item,
                    this,
                    MatchFilterMainActivity.filterList ?: defaultFilter,
                    models.size
                )
            )
        }
        // Falls back to the first model so that bindTournamentList has a name on the first show.
        MatchFilterMainActivity.filterList =
            MatchFilterMainActivity.filterList ?: defaultFilter

        // The span count equals the number of filters, so all of them sit in one row; three
        // filters give three columns. The empty return above keeps the count above zero.
        requireView().findViewById<ArenaRecyclerView>(R.id.soccerLineFilterRV).layoutManager =
            GridLayoutManager(this.context, lineFilterList.size)
        lineFilterAdapter.setDataList(lineFilterList)
    }

    private fun bindTournamentList() {
        // Without a selected filter or a non-empty name the old presenter and list are left in
        // place.
        if (MatchFilterMainActivity.filterList == null) return
        val name = MatchFilterMainActivity.filterList?.name
        if (name.isNullOrEmpty()) return

        val showList = MatchFilterMainActivity.tournamentGroups?.get(name)
        // Total count of tournament names for this filter, taken from the pop view; it is null
        // when there is no pop view.
        val totalCount = MatchFilterMainActivity.popView?.getTournamentNames(name)


        // "全部" gets a linear, sectioned list that includes the top-nine group; every other name
        // gets a three-column grid of tournaments.
        if (name=="全部"){
            val rvTournament = requireView().findViewById<RecyclerView>(R.id.soccerTournamentRv)
            rvTournament.layoutManager = LinearLayoutManager(rvTournament.context)
            // Old decorations are cleared so that rebinding many times does not stack spacing.
            clearAllDecoration(rvTournament)
            clearDefaultAnim(rvTournament)
            rvTournament.setPadding(0, 0, 0, 0)
            tournamentPresenter =
                FilterPresenterBase(this).also {
                    // filterList is non-null here because of the check at the top. Note that
                    // showList is regrouped in place by keepTopNineTournaments.
                    it.buildSections(MatchFilterMainActivity.filterList!!, keepTopNineTournaments(showList), totalCount)
                }
        }else{
            val rvTournament = requireView().findViewById<RecyclerView>(R.id.soccerTournamentRv)
            rvTournament.layoutManager = GridLayoutManager(context, 3)
            clearAllDecoration(rvTournament)
            clearDefaultAnim(rvTournament)
            // The 10dp spacing is added only after clearing, so there is exactly one grid
            // decoration.
            rvTournament.addItemDecoration(
                RvGridItemDecoration(DpiUtil.dp2px(10f), DpiUtil.dp2px(10f))
            )
            rvTournament.setPadding(DpiUtil.dp2px(14f), DpiUtil.dp2px(10f), DpiUtil.dp2px(14f), 0)

            tournamentPresenter =
                TournamentFilterPresenter(this).also{
                    it.loadTournaments(MatchFilterMainActivity.filterList, MatchFilterMainActivity.tournamentSets,totalCount)
                }
        }

        // Items come from the presenter just built; an empty result shows the placeholder and a
        // count of zero instead.
        val items = collectPresenterItems()
        if (items.isEmpty()) {
            showEmptyTournaments()
        } else {
            tournamentAdapter.setDataList(items)
        }

        // The letter side bar is hidden in both branches.
        requireView().findViewById<AZWaveSideBarView>(R.id.soccerFilterSideBar).visibility = View.GONE
    }

    /**
     * Moves up to the first nine "一级" tournaments into a "0" group and drops each of them from its
     * initial-letter bucket. For example, twelve level-one entries give a "0" group of nine, and
     * the other three stay in their buckets. showList (or a new map when it is null) is changed in
     * place and returned; it is
     * returned untouched when there are no sets, no "一级" entries or no tournaments to move.
     */
    private fun keepTopNineTournaments(showList: HashMap<String, TreeSet<MatchBaseTournamentModel>>?): HashMap<String, TreeSet<MatchBaseTournamentModel>>? {
        // 使用 tournamentSets
        val sets = MatchFilterMainActivity.tournamentSets
        if (sets.isNullOrEmpty()) return showList

        // 找到"一级"类型的联赛
        val level1Tournaments = sets["一级"]
        if (level1Tournaments.isNullOrEmpty()) return showList

        // 取前9个
        val top9 = TreeSet<MatchBaseTournamentModel>()
        var count = 0
        // Takes the first nine entries in the set's iteration order.
        for (tournament in level1Tournaments) {
            if (count < 9) {
                top9.add(tournament)
                count++
            } else break
        }
        if (top9.isEmpty()) return showList

        // 从原始 showList 排除 top9
        for (t in top9) {
            // The bucket key is the first character of abbr. A tournament without abbr stays in
            // the top nine but is not removed from any bucket.
            val key = t.abbr?.firstOrNull()?.toString() ?: continue
            showList?.get(key)?.let { bucket ->
                val it = bucket.iterator()
                while (it.hasNext()) {
                    // Matching is by tournamentId, and only the first match in the bucket is
                    // removed.
                    if (it.next().tournamentId == t.tournamentId) {
                        it.remove()
                        break
                    }
                }
            }
        }

        // 添加"0"分组
        val showList = showList ?: HashMap()
        // Any existing "0" group is replaced.
        showList.put("0", top9)

        // 移除空分组
        val iterator = showList.entries.iterator()
        // Removes buckets emptied by the moves above; the "0" group is not empty here because top9
        // was checked.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.isEmpty()) {
                iterator.remove()
            }
        }

        return showList
    }

    private fun initViews() {
        setIntervalClickListener(requireView().findViewById(R.id.commonTopClose)) { activity?.finish() }
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "赛事筛选"
        // Confirm, select-all and invert all act on pendingPresenter when it is set, and otherwise
        // on tournamentPresenter.
        setIntervalClickListener(requireView().findViewById(R.id.tvMatchEventListFilterOk)) {
            val selectedTournaments =
                (pendingPresenter ?: tournamentPresenter)?.getSelectedIds()

            // Only an empty selection is blocked; a null selection, when there is no presenter,
            // goes on.
            if (selectedTournaments?.isEmpty()==true) {
                ArenaToast.toast("查看赛事不能为空")
                return@setIntervalClickListener
            }

            MatchFilterMainActivity.popView?.setTournamentSelection(
                MatchFilterMainActivity.filterList?.name,
                selectedTournaments
            )

            val name = MatchFilterMainActivity.filterList?.name
            val subMap = MatchFilterMainActivity.tournamentGroups?.get(name)
            // sum counts every tournament across the groups of "全部" only; for any other name it
            // stays 0.
            var sum=0
            if(name=="全部"){
                for (key in (subMap?.keys ?: emptyList())) {
                    sum += subMap?.get(key)?.size ?: 0
                }
            }

            // The cache is written only when the filter changed and the selection is not the full
            // "全部" set. For example, 50 in the groups with 48 selected writes it, and 50 selected
            // does not. For other names, any selection writes it when the filter changed.
            val isFlag=MatchFilterMainActivity.filterChanged && sum!=selectedTournaments?.size

            if (isFlag) {
                // Loads the stored cache, or starts a new one, and overwrites its fields.
                val matchSpManagerData = preferences.getObjectFromJson("match_page_cache",
                    MatchPageCache::class.java) ?: MatchPageCache()
                matchSpManagerData?.cacheSport = MatchFilterMainActivity.keyword
                matchSpManagerData?.cacheLinearFilter = MatchFilterMainActivity.filterList
                // The ids are stored as the list's toString text.
                matchSpManagerData?.cacheTournamentFilter = selectedTournaments.toString()
                // The cache time source depends on the sport keyword: football uses its own value,
                // and other sports use the default.
                if (MatchFilterMainActivity.keyword == "football"){
                    matchSpManagerData?.cacheTime = AppBaseInfoManager.getInstance().footballCacheTime
                }else{
                    matchSpManagerData?.cacheTime = AppBaseInfoManager.getInstance().defaultCacheTime
                }
                preferences.saveObjectAsJson("match_page_cache",matchSpManagerData)
            }
            activity?.finish()
        }
        setIntervalClickListener(requireView().findViewById(R.id.tvMatchEventFilterListSelectAll)) {
            (pendingPresenter ?: tournamentPresenter)?.setAllSelected(true)
        }
        // Uses a plain click listener, unlike the other buttons, so repeated taps are not spaced
        // out.
        requireView().findViewById<TextView>(R.id.tvMatchEventFilterListInverseSelect).setOnClickListener { view ->
            (pendingPresenter ?: tournamentPresenter)?.invertSelection()
        }
    }

    override fun immersionBarEnabled() = true

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar placeholder view is used, and the font goes dark when the context's
        // isLight is true.
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.MatchFilterStatusBarView))
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .init()
    }

    //内置筛选 调度
    private var pendingPresenter: FilterPresenterApi? = null

    /**
     * 收集内置筛选器的展示项
     */
    private fun collectPresenterItems(): ArrayList<Any> =
        arrayListOf<Any>().apply {
            // Returns an empty list when there is no presenter or it has no sections.
            tournamentPresenter?.getSections()?.let { addAll(it) }
        }
    /**
     * 设置赛事数量
     */
    private fun setMatchCount(count: Int) {
        requireView().findViewById<TextView>(R.id.matchFilterCountView).text = count.toString()
    }

    /**
     * 显示空赛事列表
     */
    private fun showEmptyTournaments() {
        // Switches to a linear list with no padding so the single message row spans the width.
        setMatchCount(0)
        val rvTournament = requireView().findViewById<RecyclerView>(R.id.soccerTournamentRv)
        rvTournament.layoutManager = LinearLayoutManager(rvTournament.context)
        clearAllDecoration(rvTournament)
        clearDefaultAnim(rvTournament)
        rvTournament.setPadding(0, 0, 0, 0)
        tournamentAdapter.setDataList(
            Collections.singletonList(
                EmptyStateFactory.createMessage("暂无相关赛事～")
            )
        )
    }

    override fun onFilterReset() {
    }



    override fun onCountChanged(count: Int) {
        // After the reset, the buttons fall back to tournamentPresenter.
        pendingPresenter?.reset()
        pendingPresenter = null
        setMatchCount(count)
    }

    /**
     * 选中状态变化，刷新 adapter 所有 item
     */
    override fun onSelectionChanged() {
        // Redraws the whole list, because the callback does not say which rows changed.
        tournamentAdapter.notifyDataSetChanged()
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Adapters are attached before any binding so that setDataList has a RecyclerView to fill;
        // the line filters are bound before the tournaments because the tournaments need the
        // default selection set there.
        initImmersionBar()

        val models = loadMatchFilterList()

        requireView().findViewById<ArenaRecyclerView>(R.id.soccerLineFilterRV).adapter =
            lineFilterAdapter
        setDefault(requireView().findViewById(R.id.soccerLineFilterRV))
        requireView().findViewById<RecyclerView>(R.id.soccerTournamentRv).adapter = tournamentAdapter


        initViews()
        bindLineFilters(models)
        bindTournamentList()
    }
}
