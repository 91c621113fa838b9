/*
 * Shows a paged ranking of experts filtered by sport, ranking type and return period, with
 * ExpertListPresenter loading the data. applyParams stores the three query values before the view
 * exists. Later it can apply them again with reload. initAfterCreate wires the sport tabs, the
 * return-period tabs and load more, and every change requests page one again. onFilterLoaded
 * rebuilds the filter row and replaces the list, and onListLoaded appends later pages.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.expert

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.home.business.maintab.tabv.page.expert.model.VExpertLinearFilterResponse
import com.cynoria.modules.home.business.maintab.tabv.page.god.vhs.LineArrowFilterPresenter
import com.mylhyl.circledialog.CircleDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class VExpertRankFragment : BaseEventFragment(), VExpertRankView {

    override fun getLayoutId(): Int = R.layout.v_expert_rank_frament_layout

    /**
     * Order matters here: applyParams has already stored the query values, so the tabs are set
     * from them before the presenter is created and page one is requested.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Both the back icon and the title close the hosting activity.
        requireView().findViewById<View>(R.id.vExpertRankBackIcon).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<View>(R.id.vExpertPageTitle).setIntervalClickListener {
            activity?.finish()
        }
        initImmersionBar()
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertSwitchView)
            .setTabData(arrayOf("足球", "篮球"))
        // A sportId of "1" selects tab 0; any other value, null included, selects tab 1.
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertSwitchView).currentTab =
            if (sportId == "1") 0 else 1
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertSwitchView)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Tab 0 maps to "1" and tab 1 to "2". The no-more-data flag is cleared so load
                    // more works again, then page one is reloaded with the other current filters.
                    sportId = if (position == 0) "1" else "2"

                    showLoadingFloatDialog()
                    requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout)
                        .setNoMoreData(false)
                    presenter?.loadPage(true, sportId, filterType, returnRange)
                }

                override fun onTabReselect(position: Int) {
                }
            })
        requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankLinearFilter).adapter =
            filterAdapter
        requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankList).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankList).adapter = listAdapter

        // Load more appends the next page with the current filters
        requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout)
            .setOnLoadMoreListener {
                presenter?.loadPage(false, sportId, filterType, returnRange)
            }
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertReturnTab)
            .setTabData(
                arrayOf(
                    "近3天",
                    "近7天",
                    "近10场"
                )
            )
        // Maps returnRange to a tab: "day3" gives 0, "day7" gives 1, and anything else, such as
        // "last_10", gives 2.
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertReturnTab).currentTab =
            if (returnRange == "day3") 0 else if (returnRange == "day7") 1 else 2
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertReturnTab)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Inverse of the mapping above: position 0 gives "day3", 1 gives "day7" and 2
                    // gives "last_10". Page one then reloads.
                    returnRange = if (position == 0) "day3" else if (position == 1) "day7" else "last_10"

                    showLoadingFloatDialog()
                    requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout)
                        .setNoMoreData(false)
                    presenter?.loadPage(true, sportId, filterType, returnRange)
                }

                override fun onTabReselect(position: Int) {
                }
            })
        // This full-page loader is dismissed in onFilterLoaded, together with the float dialog
        // that later reloads use.
        showLoading()
        presenter = ExpertListPresenter().also {
            it.attachView(this)
        }
        presenter?.loadPage(true, sportId, filterType, returnRange)
    }

    /**
     * These three values are sent with every loadPage call. They stay null until applyParams runs.
     */
    private var sportId: String? = null
    private var filterType: String? = null
    private var returnRange: String? = null
    /**
     * Created in initAfterCreate, so presenter?.loadPage does nothing if it is reached before
     * then.
     */
    private var presenter: ExpertListPresenter? = null
    /**
     * Separate adapters: one for the filter row, and one for the ranked list, which onFilterLoaded
     * replaces and onListLoaded appends to.
     */
    private val filterAdapter = CommonSelfRefreshAdapter()
    private val listAdapter = CommonSelfRefreshAdapter()

    /**
     * A null returnType defaults to "day3", while type may stay null. Without reload the values
     * are only stored, for initAfterCreate to read. With reload the view must already exist,
     * because requireView is used.
     */
    fun applyParams(sportId: String?, type: String?, returnType: String?, reload: Boolean? = false) {
        this.sportId = sportId
        this.returnRange = returnType ?: "day3"
        this.filterType = type
        // When the page is already shown, sync the tabs and reload the first page
        if (reload == true) {
            showLoadingFloatDialog()
            requireView().findViewById<SegmentTabLayout>(R.id.vExpertSwitchView)
                .currentTab = if (this.sportId == "1") 0 else 1
            requireView().findViewById<SegmentTabLayout>(R.id.vExpertReturnTab).currentTab = if (this.returnRange == "day3") 0 else if (this.returnRange == "day7") 1 else 2
            presenter?.loadPage(true, this.sportId, this.filterType, this.returnRange)
        }
    }

    private fun renderLinearFilter(filter: VExpertLinearFilterResponse?) {
        // The question icon gets a click handler only when the notice is non-empty.
        if (filter?.notice?.isNotEmpty() == true) {
            requireView().findViewById<View>(R.id.vExpertRankQuestionIcon).setIntervalClickListener {
                showNoticeDialog(filter.notice!!)

            }
        }
        val linearList = filter?.list
        if (!linearList.isNullOrEmpty()) {
            requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankLinearFilter).layoutManager =
                GridLayoutManager(context, linearList.size)
            val filterList = mutableListOf<Any>()
            // Shows or hides the return-period container to match the initial filterType before
            // any selection.
            updateReturnContainerVisibility()
            linearList.forEach {
                filterList.add(
                    LineArrowFilterPresenter(
                        it,
                        filterType.orEmpty()
                    ) { selectedKey ->
                        filterType = selectedKey
                        updateReturnContainerVisibility()
                        showLoadingFloatDialog()
                        requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout)
                            .setNoMoreData(false)

                        presenter?.loadPage(true, sportId, filterType, returnRange)

                        // Every callback captures filterList, so all filter items receive the
                        // selected key and refresh themselves.
                        filterList.forEach { item ->
                            if (item is LineArrowFilterPresenter) {
                                item.setItemData(selectedKey)
                                item.refreshSelf()
                            }
                        }
                    }
                )
            }
            filterAdapter.setDataList(filterList)
        } else {
            // An empty or missing filter list hides the filter row.
            requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankLinearFilter).visibility = View.GONE
        }
    }

    // The return period tabs only apply to the return rate ranking
    private fun updateReturnContainerVisibility() {
        if (filterType == "return_rate") {
            requireView().findViewById<FrameLayout>(R.id.vExpertReturnContainer)
                .visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.vExpertReturnContainer).visibility = View.GONE
        }
    }

    private fun showNoticeDialog(notice: String) {
        // A dialog 70% of the width shows the notice text, with one positive button that has no
        // click listener.
        CircleDialog.Builder().apply {
            setWidth(0.7f)
            configText {
                it.text = notice
                it.textSize = 14
                it.textColor = Color.parseColor("#FF333333")
            }
            configPositive { b ->
                b.textColor = Color.parseColor("#ff2f86f6")
            }
            setPositive("确定", null)
        }.show(activity?.supportFragmentManager)
    }

    /**
     * Attaches the status bar to its placeholder view and picks dark status bar text from isLight
     * on the context.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.vExpertRankStatusBarView))
            .statusBarDarkFont(isLight(requireContext()), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Handles the first page: it dismisses both loaders, rebuilds the filter row and replaces the
     * list contents with the given items.
     */
    override fun onFilterLoaded(dateList: VExpertLinearFilterResponse?, filter: List<Any>) {
        dismissLoading()
        dismissLoadingFloatDialog()
        renderLinearFilter(dateList)
        listAdapter.setDataList(filter)
    }

    override fun onListLoaded(result: List<Any>) {
        // Fewer than 10 results finish load more normally, while 10 or more mark no more data. The
        // results are appended in both cases.
        if (result.size < 10) {
            requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout).finishLoadMore()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout).finishLoadMoreWithNoMoreData()
        }
        listAdapter.appendList(result)
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Clears the list and releases the presenter before the base class tears down.
        listAdapter.clearDataList()
        presenter?.onDestroy()
        super.onDestroy()
    }
}
