/*
 * Shows a paged, pull-to-refresh user list whose title, request and empty text come from a
 * CommonUserListFactory bound from the launching Intent. Setup wires the RecyclerView and refresh
 * layout, then creates a CommonUserListPresenter, attaches itself and triggers an automatic
 * refresh. Refresh and load-more gestures call loadData, and the presenter answers through the
 * UserListView callbacks below, each of which first checks that the view still exists. While one
 * kind of load runs, the other gesture is disabled until a result arrives.
 */
package com.cynoria.modules.businesscommon.userlist

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.common_user_list_fragment.*

class CommonUserListFragment : BaseFragment(), UserListView {

    // Filled from the Intent extra written by CommonUserListActivity.start; if absent, the title
    // is null and the presenter never sends a request.
    @BindIntentParam(key = "param_req_factory")
    private var factory: CommonUserListFactory? = null

    private val adapter = CommonSelfRefreshAdapter()
    private var presenter: UserListPresenter? = null

    override fun getLayoutId() = R.layout.common_user_list_fragment

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        userFollowRv.layoutManager = LinearLayoutManager(contentView.context)
        userFollowRv.adapter = adapter
        userFollowRv.clearDefaultAnim()
        val margin = DpiUtil.dp2px(16f)
        userFollowRv.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(1f), false,
                ContextCompat.getColor(contentView.context, R.color.c_F5F5F5),
                margin, margin, true
            )
        )
        userFollowBack.setIntervalClickListener {
            activity?.finish()
        }
        userFollowTitle.text = factory?.genTitle()

        // The presenter is created here and released in onDestroyView, so view callbacks stop
        // after the view is gone.
        presenter = CommonUserListPresenter(factory)
        presenter?.attachView(this)

        // Starting a refresh disables load-more (and vice versa) so both never run at once;
        // updateRefreshState re-enables both on any result.
        userFollowRefreshLayout.setOnRefreshListener {
            finishRefreshOrLoadMore(true)
            presenter?.loadData(true)
        }
        userFollowRefreshLayout.setOnLoadMoreListener {
            finishRefreshOrLoadMore(false)
            presenter?.loadData(false)
        }
        userFollowRefreshLayout.autoRefresh()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(userFollowTitleFrame)
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun showFirstPage(list: List<Any>?, isEnd: Boolean) {
        if (isViewUncreated) return
        adapter.setDataList(list)
        // isEnd true leaves load-more open; false, as sent for an empty first page, marks no more
        // data.
        userFollowRefreshLayout?.setNoMoreData(isEnd.not())
        userFollowRefreshLayout?.finishRefresh(true)
        updateRefreshState()
    }

    override fun showFirstPageError(list: List<Any>?) {
        if (isViewUncreated) return
        userFollowRefreshLayout?.finishRefresh(false)
        updateRefreshState()
    }

    // Clearing the presenter's view makes any response that arrives later return without touching
    // the fragment.
    override fun onDestroyView() {
        adapter.clearDataList()
        super.onDestroyView()
        presenter?.onDestroy()
        presenter = null
    }

    override fun appendPage(list: List<Any>?, isEnd: Boolean) {
        if (isViewUncreated) return
        adapter.appendList(list)
        userFollowRefreshLayout?.setNoMoreData(isEnd.not())
        userFollowRefreshLayout?.finishLoadMore(true)
        updateRefreshState()
    }

    override fun showLoadMoreError() {
        if (isViewUncreated) return
        userFollowRefreshLayout?.finishLoadMore(false)
        updateRefreshState()
    }

    // Called after every success or failure to undo the lock set by finishRefreshOrLoadMore.
    private fun updateRefreshState() {
        if (isViewUncreated) return
        userFollowRefreshLayout?.setEnableRefresh(true)
        userFollowRefreshLayout?.setEnableLoadMore(true)
    }

    private fun finishRefreshOrLoadMore(isRefresh: Boolean) {
        if (isViewUncreated) return
        if (isRefresh) {
            userFollowRefreshLayout?.setEnableLoadMore(false)
        } else {
            userFollowRefreshLayout?.setEnableRefresh(false)
        }
    }

    override fun immersionBarEnabled() = true
}
