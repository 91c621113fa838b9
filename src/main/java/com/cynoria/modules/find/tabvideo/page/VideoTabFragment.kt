package com.cynoria.modules.find.tabvideo.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.R
import com.cynoria.modules.find.presenter.VideoListPresenter
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.tab_video_fragment_layout.*

class VideoTabFragment : BaseFragment(), VideoTabView {
    private val adapter = CommonSelfRefreshAdapter()
    private var presenter: VideoListPresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.tab_video_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener { onRefresh(it) }
        refreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        videoList.layoutManager = LinearLayoutManager(context)
        setDefault(videoList)
        videoList.adapter = adapter
        // The presenter is attached and stored before autoRefresh() runs, so any refresh callback that
        // follows finds a non-null presenter.
        val p = VideoListPresenter()
        p.attachView(this)
        presenter = p
        refreshLayout.autoRefresh()
        // This fragment is bound as the owner. Any login change runs autoRefresh() again, for both login and
        // logout.
        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                super.onLoginStateChanged(isLogin)
                refreshLayout.autoRefresh()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onRefreshState(refreshState: Int) {
        refreshLayout.finishLoadMoreWithNoMoreData()
        // State 0 and every value other than 20 lead to the same setNoMoreData(true) call. Only 20 passes
        // false.
        when (refreshState) {
            0 -> {
                refreshLayout.setNoMoreData(true)
            }

            20 -> {
                refreshLayout.setNoMoreData(false)
            }

            else -> {
                refreshLayout.setNoMoreData(true)
            }
        }
    }

    // Returns early while isUnSafeState() holds, so no view is touched. finishRefresh() runs before the empty
    // check, so a null or empty list leaves the adapter's current data unchanged.
    override fun onDataLoaded(data: List<Any>?, refreshState: Int) {
        if (isUnSafeState()) {
            return
        }
        refreshLayout.finishRefresh()
        if (data.isNullOrEmpty()) {
            return
        }
        // Only state 20 takes this branch. Every other state calls finishLoadMore() instead, and both paths go
        // on to setDataList.
        if (refreshState == 20) {
            refreshLayout.setNoMoreData(false)
        } else {
            refreshLayout.finishLoadMore()
        }
        adapter.setDataList(data)
    }

    // The layout argument is unused. While presenter is null, this does nothing.
    private fun onRefresh(layout: RefreshLayout) {
        presenter?.refresh()
    }

    private fun onLoadMore(layout: RefreshLayout) {
        presenter?.loadMore()
    }
}
