/*
 * Ranking screen with a two-option filter grid, a subtab strip and a paged list, fed by
 * GodRankPresenter. A filter click calls applyRankMode, which sets type and subType, shows or
 * hides the subtabs and starts a refresh. Picking a subtab refreshes with subType set to the tab
 * index. Load-more asks for the next page with the current type and subType. The presenter is
 * created and attached near the end of initAfterCreate, just before the first refresh in rising
 * mode.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.god

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.home.business.maintab.tabv.page.god.vhs.LineArrowFilterPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VFilterModel
import kotlinx.android.synthetic.main.v_god_rank_fragment_layout.*

class VGodRankFragment : BaseEventFragment(), GodRankView {

    // Created in initAfterCreate; the nullable calls make any earlier callback do nothing.
    private var presenter: GodRankPresenter? = null
    private val listAdapter = CommonSelfRefreshAdapter()
    private val filterAdapter = CommonSelfRefreshAdapter()

    // Last used request parameters; load-more reuses them, so its next pages match what the latest
    // refresh loaded.
    private var type: String = "0"
    private var subType: String = "0"

    // rising=true sets type "0" and hides the subtabs; false sets type "1" and shows them; subType
    // is reset to "0" either way.
    private fun applyRankMode(rising: Boolean) {
        if (rising) {
            vGodSwitchView.visibility = View.GONE
            type = "0"
            subType = "0"
        } else {
            vGodSwitchView.visibility = View.VISIBLE
            type = "1"
            subType = "0"
        }
        showLoadingFloatDialog()
        // Clears the no-more-data state so load-more works again after an earlier list reached its
        // end.
        vGodRankRefreshLayout.setNoMoreData(false)
        presenter?.loadRank(true, type, subType)
    }

    override fun getLayoutId(): Int {
        return R.layout.v_god_rank_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()

        setIntervalClickListener(commonTopClose) {
            activity?.finish()
        }
        commonTopCount.text = "大神榜"

        vGodRankList.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(0.5f),
                false,
                ColorUtils.getColorInt(R.color.c_F7F7F7),
                DpiUtil.dp2px(16f),
                DpiUtil.dp2px(16f)
            )
        )

        vGodRankList.layoutManager = LinearLayoutManager(context)
        vGodRankList.adapter = listAdapter

        // 榜单切换：十连红 / 冠军榜单
        vGodFilter.layoutManager = GridLayoutManager(context, 2)
        vGodFilter.adapter = filterAdapter

        // Each filter's lambda captures this list, so a click updates the selected key on every
        // filter item.
        val filterPresenterList: MutableList<Any> = mutableListOf()
        val tmpFilters: MutableList<VFilterModel> = mutableListOf()
        // Key "1" switches to rising mode through applyRankMode(type == "1"), and key "2" switches
        // to type "1" with subtabs.
        tmpFilters.add(VFilterModel().apply { key = "1"; name = "十连红" })
        tmpFilters.add(VFilterModel().apply { key = "2"; name = "冠军榜单" })
        tmpFilters.toList().forEach { filter ->
            val presenterFilter =
                LineArrowFilterPresenter(filter, "1") { type ->
                    filterPresenterList.forEach {
                        (it as? LineArrowFilterPresenter)?.updateSelectedKey(type)
                    }
                    // 控制subTab显隐（1=十连红不需要二级tab）
                    applyRankMode(type == "1")
                }
            filterPresenterList.add(presenterFilter)
        }
        filterAdapter.setDataList(filterPresenterList)

        // sub tabs
        val titles: MutableList<String> = mutableListOf(
            "全部",
            "冠军",
            "亚军",
            "季军"
        )
        vGodSwitchView.setTabData(titles.toTypedArray())
        vGodSwitchView.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                showLoadingFloatDialog()
                // The tab index becomes subType, so the third tab sends "2"; type stays as the
                // filter set it.
                subType = position.toString()
                presenter?.loadRank(true, type, subType)
            }

            override fun onTabReselect(position: Int) {}
        })

        // Uses the current type and subType; the presenter moves the page forward by one.
        vGodRankRefreshLayout.setOnLoadMoreListener {
            presenter?.loadRank(false, type, subType)
        }
        vGodRankRefreshLayout.setNoMoreData(false)

        // Attached before the first load so the first result has a view to reach.
        presenter = GodRankPresenter()
        presenter?.attachView(this)

        // Shows the full-page loading state, while applyRankMode adds the float dialog;
        // showRankList dismisses both.
        showLoading()
        applyRankMode(true)
    }

    // Called for every refresh result, including the single empty item, so it is where both
    // loading indicators are closed.
    override fun showRankList(result: List<Any>) {
        dismissLoadingFloatDialog()
        dismissLoading()
        if (result.size < 10) {
            vGodRankRefreshLayout.finishLoadMore()
        } else {
            vGodRankRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        listAdapter.setDataList(result)
    }

    override fun appendRankList(result: List<Any>) {
        if (result.size < 10) {
            vGodRankRefreshLayout.finishLoadMore()
        } else {
            vGodRankRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        listAdapter.appendList(result)
    }

    // Sets a white status bar with dark or light font chosen by isLight, and pushes the title
    // layout below the status bar.
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBarMarginTop(vGodRankTitleLayout)
            .statusBarColor(R.color.c_white).statusBarDarkFont(requireContext().isLight(), 0.2F)
            .keyboardEnable(true).navigationBarWithKitkatEnable(true).init()
    }

    // Clears the list data and detaches the presenter before the base class is torn down, so late
    // results are ignored.
    override fun onDestroy() {
        listAdapter.clearDataList()
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

}
