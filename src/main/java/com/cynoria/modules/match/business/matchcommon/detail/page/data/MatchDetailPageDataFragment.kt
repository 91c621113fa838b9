/*
 * Base fragment for a match detail data tab that shows loaded rows in one RecyclerView and an
 * optional banner ad in another. setTabInfo must run before initAfterCreate, because
 * initAfterCreate reads the tab banner and passes matchId to createPresenter. Setup attaches the
 * presenter and then calls autoRefresh, which starts the chain: onRefresh calls loadData, and the
 * presenter answers through showPageData, which ends the refresh and fills pageAdapter.
 * onDestroyView destroys the presenter and drops it, so later refreshes do nothing.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businessbase.view.rv.ObjUtils
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.data.adapter.PageDataAdapter
import com.cynoria.modules.match.business.matchcommon.view.CustomLinearLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

abstract class MatchDetailPageDataFragment : BaseEventChildPageFragment(), IMatchDetailView {
    protected var tab: CommonTabModel? = null
        private set
    private var matchId: String? = null
    private var sportId: String? = null
    private var presenter: IMatchDetailPresenter? = null
    /**
     * Holds the data rows that the presenter delivers through showPageData.
     */
    private var pageAdapter: PageDataAdapter<BaseVh<Any?>> = PageDataAdapter()
    /**
     * Holds only the banner ad row, when the tab has one.
     */
    private val refreshAdapter = CommonSelfRefreshAdapter()

    override fun resetRecyclerView() {
        if (isSafeState) {
            view?.findViewById<RecyclerView>(R.id.matchDetailPageCommonRv)?.let {
                ObjUtils.notifyDataSetChangedSafely(it)
            }
        }
    }

    override fun showPageData(success: Boolean, dataList: List<Any>?) {
        // Results that arrive while the fragment is in an unsafe state are ignored, and the
        // refresh animation is left running.
        if (isUnSafeState) {
            return
        }
        // finishRefresh(success) stops the pull-to-refresh indicator and reports whether the load
        // succeeded.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(success)
        pageAdapter.setDataList(dataList)
    }

    open fun setTabInfo(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        matchBaseInfo: MatchBaseInfo?
    ) {
        this.tab = tab
        this.matchId = matchId
        this.sportId = sportId
    }

    override fun getLayoutId(): Int {
        return R.layout.match_detail_common_page_data
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.matchDetailPageCommonRv).layoutManager =
            CustomLinearLayoutManager(contentView.context)
        requireView().findViewById<RecyclerView>(R.id.matchDetailPageCommonRv).adapter = pageAdapter
        requireView().findViewById<ArenaRecyclerView>(R.id.matchDataAdRecycler).layoutManager =
            LinearLayoutManager(context)
        setDefault(requireView().findViewById(R.id.matchDataAdRecycler))
        requireView().findViewById<ArenaRecyclerView>(R.id.matchDataAdRecycler).adapter =
            refreshAdapter
        // A banner ad row is added only when the tab has a banner with a non-null imgUrl. Clicking
        // it sends a tracking event with a fixed label and the banner's url, content and id.
        tab?.let {
            val banner = it.banner
            banner?.let { b ->
                if (b.imgUrl != null) {
                    val listOf = listOf(ScreenWidthAdPresenter(b) {
                        MetaAdTracker.trackAdClick(
                            "比赛详情-分析页广告位",
                            b.url,
                            b.content,
                            b.id
                        )
                    })
                    refreshAdapter.setDataList(listOf)
                }
            }
        }
        // The presenter must be attached before autoRefresh below, or the first load's result
        // would find no view and be dropped.
        presenter = createPresenter(matchId)
        presenter?.attachView(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { onRefresh(it) }
        // autoRefresh triggers the refresh listener, so the first load starts without any user
        // action.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying the presenter detaches its view, so a request still in flight cannot update
        // the destroyed views.
        if (presenter != null) {
            presenter?.onDestroy()
            presenter = null
        }
    }

    protected abstract fun createPresenter(matchId: String?): IMatchDetailPresenter

    private fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Event params are set each time the tab becomes visible; a null id is stored as an empty
        // string.
        if (isVisibleToUser) {
            putEventParam("match_id", matchId ?: "")
            putEventParam("sport_id", sportId ?: "")
        }
    }
}
