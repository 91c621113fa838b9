/*
 * Builds a materials landing page with three lists that one presenter fills: a four-column grid of
 * hot tournaments, a horizontal strip, and a four-column grid of countries. initAfterCreate gives
 * each RecyclerView its own CommonSelfRefreshAdapter and makes the search entry open the material
 * search. It then binds the presenter and calls loadData. Results come back through
 * showTournaments, showStreaks and showParts, one per list, and each handles an empty list
 * differently. The event page name and id identify this page to the event base class.
 */
package com.cynoria.modules.data.business.pages

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvGridDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.category.navigation.MaterialRouter
import com.cynoria.modules.data.business.mvp.NewDataMaterialPresenter
import com.cynoria.modules.data.business.mvp.RankListView

class NewDataMaterialFragment : BaseEventChildPageFragment(), RankListView {

    /**
     * Each adapter serves exactly one list, and only its matching show method fills it.
     */
    private val hotMatchAdapter = CommonSelfRefreshAdapter()
    private val parentMatchAdapter = CommonSelfRefreshAdapter()
    private val countryAdapter = CommonSelfRefreshAdapter()

    private val presenter = NewDataMaterialPresenter()

    override fun getLayoutId(): Int {
        return R.layout.new_data_material_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "资料库"
        requireView().findViewById<RecyclerView>(R.id.hot_match_recycle).adapter = hotMatchAdapter
        // Four spans per row, so ten items take three rows of 4, 4 and 2.
        requireView().findViewById<RecyclerView>(R.id.hot_match_recycle).layoutManager =
            GridLayoutManager(context, 4)
        // Gaps are given in dp and converted to pixels by DpiUtil, so spacing scales with screen
        // density.
        requireView().findViewById<RecyclerView>(R.id.hot_match_recycle).addItemDecoration(
            RvGridDecoration(DpiUtil.dp2px(12.0F), DpiUtil.dp2px(12.0F), DpiUtil.dp2px(8.0F), DpiUtil.dp2px(8.0F))
        )

        requireView().findViewById<RecyclerView>(R.id.match_parent_recycle).adapter =
            parentMatchAdapter
        // A horizontal, non-reversed layout makes this strip scroll sideways.
        requireView().findViewById<RecyclerView>(R.id.match_parent_recycle).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        requireView().findViewById<ArenaRecyclerView>(R.id.matchCountryList).adapter =
            countryAdapter
        requireView().findViewById<ArenaRecyclerView>(R.id.matchCountryList).layoutManager =
            GridLayoutManager(context, 4)
        requireView().findViewById<ArenaRecyclerView>(R.id.matchCountryList).addItemDecoration(
            RvGridDecoration(DpiUtil.dp2px(12.0F), DpiUtil.dp2px(12.0F), DpiUtil.dp2px(8.0F), DpiUtil.dp2px(8.0F))
        )

        requireView().findViewById<View>(R.id.search_lin).setIntervalClickListener {
            MaterialRouter.openMaterialSearch(context)
        }

        // Binding before loadData lets the presenter call the show methods as soon as data
        // arrives.
        presenter.bindView(this)
        presenter.loadData()

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(requireView().findViewById<View>(R.id.materialStatus))
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f).init()
    }

    override fun showTournaments(list: List<Any>) {
        // An empty result hides both the section title and the grid. A later non-empty result
        // shows them again, so the section follows each load.
        if (list.isEmpty()) {
            requireView().findViewById<TextView>(R.id.hot_title).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.hot_match_recycle).visibility = View.GONE
            return
        }
        requireView().findViewById<TextView>(R.id.hot_title).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.hot_match_recycle).visibility = View.VISIBLE
        hotMatchAdapter.setDataList(list)
    }

    override fun showStreaks(list: List<Any>) {
        // An empty result leaves the strip as it was and changes no visibility.
        if (list.isEmpty()) {
            return
        }
        parentMatchAdapter.setDataList(list)
    }

    override fun showParts(list: List<Any>) {
        // Nothing is checked here; an empty list goes straight to the adapter.
        countryAdapter.setDataList(list)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Returning true keeps the base class's immersion bar handling switched on for this page.
     */
    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun getEventPageName(): String {
        return "page_data_tab_football_data"
    }

    override fun getEventPageId(): String {
        return "数据_足球资料库"
    }
}
