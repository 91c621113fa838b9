/*
 * Shows a match's corner rows in one list and an optional banner ad in a second list. setTabInfo
 * must run before the view is created, because initAfterCreate reads the tab, match id and base
 * info it stores. Those values build the banner and a SoccerCornerPresenter. The presenter is
 * attached and told to load, then sends rows back through onDataResult. onDestroyView detaches the
 * presenter and clears it.
 */
package com.cynoria.modules.match.business.soccer.detail.page

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.soccer.detail.contract.SoccerCornerPresenter

import kotlinx.android.synthetic.main.match_detail_common_page_layout.*

import java.util.Collections

class SoccerCornerFragment : BaseFragment(), DataCallback {

    private var tabModel: CommonTabModel? = null

    private var contentAdapter = CommonSelfRefreshAdapter()
    private var adAdapter = CommonSelfRefreshAdapter()
    private var cachedItems = arrayListOf<Any>()

    private var matchId: String? = null

    private var matchBaseInfo: MatchBaseInfo? = null

    private var presenter: SoccerCornerPresenter? = null

    fun setTabInfo(tab: CommonTabModel, matchId: String?, sportId: String, matchBaseInfo: MatchBaseInfo?) {
        this.tabModel = tab
        this.matchId = matchId
        this.matchBaseInfo = matchBaseInfo
    }

    override fun getLayoutId(): Int {
        return R.layout.match_detail_common_page_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        matchDetailRecyclerView.layoutManager = LinearLayoutManager(context)
        matchDetailRecyclerView.clearAnimation()
        matchDetailRecyclerView.adapter = contentAdapter

        matchCommonAdRecycler.layoutManager = LinearLayoutManager(context)
        matchCommonAdRecycler.adapter = adAdapter
        tabModel?.let {
            // The ad is added only when the tab has a banner with a non-null image URL, and
            // otherwise the ad list stays empty.
            it.banner?.let {banner->
                if (banner.imgUrl != null){
                    adAdapter.setDataList(Collections.singletonList(ScreenWidthAdPresenter(banner) {
                        // Each click on the ad reports the fixed page label together with the
                        // banner's url, content and id.
                        MetaAdTracker.trackAdClick(
                            "比赛详情-角球页广告位",
                            banner.url, banner.content, banner.id
                        )
                    }))
                }
            }
        }

        // The presenter is built here, after both lists are set up, from the values that
        // setTabInfo stored. It is attached before loading starts because its results come back
        // through this fragment's onDataResult.
        val soccerCornerPresenter = SoccerCornerPresenter(matchId, matchBaseInfo)
        soccerCornerPresenter.attachView(this)
        soccerCornerPresenter.loadCorners()
        presenter = soccerCornerPresenter
    }

    override fun onDestroyView() {
        // Detaches before the view is destroyed, so the request is cancelled and the page is released.
        presenter?.detachView()
        presenter = null
        super.onDestroyView()
    }

    override fun onDataResult(isRefresh: Boolean, dataList: List<Any>) {
        // Results that arrive once the page is no longer safe to update are dropped.
        if (isUnSafeState) {
            return
        }
        // A refresh replaces the cached copy with the new list, and in both cases the adapter
        // shows dataList as given.
        if (isRefresh) {
            cachedItems.clear()
            cachedItems.addAll(dataList)
        }
        contentAdapter.setDataList(dataList)
    }
}
