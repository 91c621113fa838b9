/*
 * Lets the user pick which handicap values of one filter group to show, then writes the choice
 * back to the pop-up view. All input comes from static state on MatchPanFilterActivity: the sort
 * key, the current filter, the tournament groups keyed by filter name, and popView. popView
 * supplies the starting selection and receives the result. selectedHandicaps holds the chosen
 * values: each item presenter, the select-all and invert buttons and the confirm button update or
 * read it, and updateCountView recounts matches after every change.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.matchcommon.vhs.MatchPanFilterPresenter
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import java.util.TreeSet

class MatchPanFilterFragment : BaseFragment() {
    private val adapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()
    /**
     * Chosen values, kept sorted; adding a value already present has no effect.
     */
    private val selectedHandicaps: TreeSet<Float> = TreeSet<Float>()

    override fun getLayoutId(): Int = R.layout.fragment_match_event_filter_list

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        view?.findViewById<View>(R.id.commonTopClose)!!.setIntervalClickListener {
            activity?.finish()
        }
        // A null sort key falls back to "rang". That key selects the first title and makes each
        // presenter's sortType true, while any other key selects the second title and false.
        val globalSortKey: String = MatchPanFilterActivity.sortKey ?: "rang"
        val titleForLabel = if (globalSortKey == "rang") "让球筛选" else "进球数筛选"
        view?.findViewById<TextView>(R.id.commonTopCount)!!.text = titleForLabel

        // This page does not use the line filter list
        view?.findViewById<ArenaRecyclerView>(R.id.soccerLineFilterRV)!!.visibility = View.GONE

        // Setup Tournament RecyclerView with GridLayoutManager
        view?.findViewById<RecyclerView>(R.id.soccerTournamentRv)!!.layoutManager = GridLayoutManager(
            context,
            3
        )
        view?.findViewById<RecyclerView>(R.id.soccerTournamentRv)!!
            .addItemDecoration(RvGridItemDecoration(DpiUtil.dp2px(10f), DpiUtil.dp2px(10f)))

        // Set padding for tournament list: left, top, right, bottom
        view?.findViewById<RecyclerView>(R.id.soccerTournamentRv)!!.setPadding(
            DpiUtil.dp2px(14f),  // left
            DpiUtil.dp2px(10f),  // top
            DpiUtil.dp2px(14f),  // right
            0   // bottom
        )
        view?.findViewById<RecyclerView>(R.id.soccerTournamentRv)!!.adapter = adapter

        // panData is looked up by the filter's name. If no group matches, it is null, the grid
        // stays empty and updateCountView shows 0.
        val filterList = MatchPanFilterActivity.filterList
        val filterName = filterList?.name
        val panData = MatchPanFilterActivity.tournamentGroups?.get(filterName)

        val dataList = mutableListOf<Any>()

        // Initialize selection with currently selected filters
        val currentOptions = MatchPanFilterActivity.popView?.getFloatOptions(globalSortKey)
        // The starting selection comes from popView for the same sort key. Values not found in
        // panData stay in the set and are submitted on confirm, but add nothing to the count.
        if (!currentOptions.isNullOrEmpty()) {
            selectedHandicaps.addAll(currentOptions)
        }


        // True only when the setting equals 0. A missing setting compares null to 0 and gives
        // false.
        val showPanType = MatchSettingManager.instance.matchSetting?.showPanType == 0

        // One presenter per group value, in panData's iteration order. Its initial check state
        // mirrors selectedHandicaps, and its callback keeps the set in step whenever the user
        // toggles it.
        panData?.forEach { (value, tournamentList) ->
            val sortType = globalSortKey == "rang"
            dataList.add(
                MatchPanFilterPresenter(
                    sortType,
                    tournamentList as TreeSet<MatchSoccerModel?>,
                    selectedHandicaps.contains(value),
                    showPanType,
                    { v, isSelected ->
                        if (isSelected) {
                            selectedHandicaps.add(v)
                        } else {
                            selectedHandicaps.remove(v)
                        }
                        updateCountView()
                    }
                )
            )
        }
        adapter.setDataList(dataList)

        // 全选按钮
        view?.findViewById<View>(R.id.tvMatchEventFilterListSelectAll)!!.setIntervalClickListener {
            // Marks every presenter selected, then rebuilds the set from panData's keys, which
            // also drops pre-selected values that panData lacks.
            dataList.forEach {
                if (it is MatchPanFilterPresenter) {
                    it.setSelected(true)
                }
            }
            selectedHandicaps.clear()
            panData?.forEach { (value, _) ->
                selectedHandicaps.add(value)
            }
            updateCountView()
        }

        // 反选按钮
        view?.findViewById<View>(R.id.tvMatchEventFilterListInverseSelect)!!.setIntervalClickListener {
            // Flips each presenter and toggles each panData value in the set, leaving values
            // outside panData untouched. Example: set {0.5, 1.0} over values 0.5, 1.0, 1.5 becomes
            // {1.5}.
            dataList.forEach {
                if (it is MatchPanFilterPresenter) {
                    it.setSelected(!it.isSelected())
                }
            }
            panData?.forEach { (value, _) ->
                if (selectedHandicaps.contains(value)) {
                    selectedHandicaps.remove(value)
                } else {
                    selectedHandicaps.add(value)
                }
            }
            updateCountView()
        }

        // 查看赛事按钮
        view?.findViewById<View>(R.id.tvMatchEventListFilterOk)!!.setIntervalClickListener {
             // An empty set blocks confirmation with a toast. Otherwise the whole set goes to
             // popView under the same sort key and the page closes.
             if (selectedHandicaps.isEmpty()) {
                 ArenaToast.toast("查看赛事不能为空")
              } else {
                  MatchPanFilterActivity.popView?.setFloatSelection(
                      globalSortKey,
                      selectedHandicaps
                    )
                  activity?.finish()
              }
        }

        // Shows the count for the starting selection before any interaction.
        updateCountView()
    }

    /**
     * Sums the tournament-set sizes of each selected value found in panData. For example,
     * selections 0.5 and 1.0 holding 3 and 2 entries show 5. It repeats the lookup from static
     * state rather than reusing the panData built during setup.
     */
    private fun updateCountView() {
         val filterList = MatchPanFilterActivity.filterList
         val filterName = filterList?.name
         val panData = MatchPanFilterActivity.tournamentGroups?.get(filterName)

         var matchCount = 0
         if (panData.isNullOrEmpty()) {
             view?.findViewById<TextView>(R.id.matchFilterCountView)!!.text = "0"
             return
         }
         if (selectedHandicaps.isNotEmpty()) {
             selectedHandicaps.forEach { handicap ->
                 if (panData.keys.contains(handicap)) {
                     matchCount += panData[handicap]!!.size
                 }
             }
         }
         view?.findViewById<TextView>(R.id.matchFilterCountView)!!.text = matchCount.toString()
     }

    /**
     * Places the status bar over MatchFilterStatusBarView with a transparent background, and picks
     * dark status-bar text according to requireContext().isLight().
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.MatchFilterStatusBarView))
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean = true
}
