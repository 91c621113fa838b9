/*
 * Shows one user's predictions in a RecyclerView inside a SmartRefreshLayout, fed by a
 * PredictPagePresenterImpl that is built in initAfterCreate from the userId set by bindParent.
 * Pull-up load-more asks the presenter for the next page, and onRefreshRequested from the parent
 * asks it for page 1. Results come back through the PredictPageView methods, which replace or
 * append adapter rows, pass hasMore to the parent callback and set the layout's no-more-data
 * state.
 */
package com.cynoria.modules.mine.business.persondetail.mPage

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailRefreshListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 个人主页-预测
 * 
 */
class PersonDetailPagePredictFragment : BaseEventChildPageFragment(),
    PredictPageView,
    PersonDetailRefreshListener {

    /**用户ID*/
    private var userId: String? = null

    /**页面回调*/
    private var pageCallback: PersonDetailPageCallback? = null

    /**Presenter*/
    private var presenter: PredictPagePresenter? = null

    /**适配器*/
    private val adapter = CommonRenderAdapter()

    /**Must run before the view is created: initAfterCreate hands userId to the presenter*/
    fun bindParent(uid: String?, parent: PersonDetailPageCallback) {
        userId = uid
        pageCallback = parent
    }

    /**上拉加载更多*/
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only asks the presenter for the next page; the layout's load-more state is closed later
        // in onLoadMoreFinished, once the presenter answers.
        presenter?.loadPage(isRefresh = false)
    }

    override fun getEventPageName(): String = "\u4e2a\u4eba\u4e3b\u9875\u9884\u6d4b"

    override fun getEventPageId(): String = "page_person_detail_predict"

    override fun getLayoutId(): Int = R.layout.person_detail_page_predict

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val context = contentView.context
        // Only load-more is set on this layout; refreshes come from the parent through
        // onRefreshRequested.
        requireView().findViewById<SmartRefreshLayout>(R.id.detailPageLayout).apply {
            setOnLoadMoreListener {
                onLoadMore(it)
            }
        }
        //列表
        requireView().findViewById<RecyclerView>(R.id.personDetailCommonRv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PersonDetailPagePredictFragment.adapter
        }
        val commonHorizontalGap = DpiUtil.dp2px(
            16.0f
        )
        requireView().findViewById<RecyclerView>(R.id.personDetailCommonRv).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(1.0f),
                false,
                ContextCompat.getColor(context, R.color.c_F5F5F5),
                commonHorizontalGap,
                commonHorizontalGap
            )
        )

        // The presenter is made here, so bindParent must already have set userId; a null userId is
        // passed on as is. The first page is then requested with isRefresh true.
        presenter = PredictPagePresenterImpl(userId = userId)
        presenter?.bindView(v = this)
        //首次加载
        presenter?.loadPage(isRefresh = true)
    }

    /**
     * Clearing the presenter's view lets responses still in flight find a null view and return
     * without touching the destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
        presenter = null
    }

    override fun onRefreshRequested() {
        presenter?.loadPage(isRefresh = true)
    }

    /**
     * Returns early once the view is gone, because requireView would throw. hasMore is true after
     * a successful first page and false after a failed one.
     */
    override fun onRefreshFinished(hasMore: Boolean, isNoMoreData: Boolean) {
        if (isViewUncreated()) {
            return
        }
        pageCallback?.setHasMore(hasMore)
        requireView().findViewById<SmartRefreshLayout>(R.id.detailPageLayout)
            .setNoMoreData(isNoMoreData)
    }

    /**
     * Replaces every row; on failure or empty data the presenter sends a one-item list holding an
     * empty-state row instead.
     */
    override fun showFirstPage(data: List<Any>?) {
        if (isViewUncreated()) {
            return
        }
        adapter.setDataList(data)
    }

    /**
     * hasMore, true on success and false on error, is also the value given to finishLoadMore;
     * setNoMoreData(true) then stops further load-more once every item has been fetched.
     */
    override fun onLoadMoreFinished(hasMore: Boolean, isNoMoreData: Boolean) {
        pageCallback?.setHasMore(hasMore)
        requireView().findViewById<SmartRefreshLayout>(R.id.detailPageLayout)
            .finishLoadMore(hasMore)
        requireView().findViewById<SmartRefreshLayout>(R.id.detailPageLayout)
            .setNoMoreData(isNoMoreData)
    }

    /**
     * A failed load-more sends null here, and a page without overList items sends an empty list;
     * both leave the rows unchanged.
     */
    override fun appendItems(items: List<Any>?) {
        if (isUnSafeState()) {
            return
        }
        if (items == null || items.isEmpty()) {
            return
        }
        adapter.appendList(items as MutableList<Any>)
    }

    /**
     * Each time the page becomes visible, userId is put as the uid event parameter, with an empty
     * string when it is null.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            putEventParam("uid", userId ?: "")
        }
    }

}
