/*
 * Pages through one tab's list: loadData builds a BallCircleListRequest, the model sends it, and
 * the callback turns the response into list items through convertResponse. The presenter keeps the
 * full list in dataList and the last page it loaded in pageIndex. A page-1 load replaces the list
 * and a next-page load appends to it. Every callback and convertResponse checks view first, so
 * after onDestroy any late response is discarded. Follow clicks on articles go through
 * toggleFollow to UserFollowManager.
 */
package com.cynoria.modules.home.business.ballcircle.pages

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.modules.businesscommon.article.vhs.ArticleItemBinder
import com.cynoria.modules.businesscommon.article.vhs.ArticlePresenterFactory
import com.cynoria.modules.businesscommon.article.vhs.HomeListSimpleArticlePresenter
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.home.business.ballcircle.model.BallCircleArticleListModel
import com.cynoria.modules.home.business.ballcircle.model.BallCircleDetailRecUserModel
import com.cynoria.modules.home.business.ballcircle.model.BallCircleListRequest
import com.cynoria.modules.home.business.ballcircle.model.BallTabsResponse
import com.cynoria.modules.home.business.ballcircle.vhs.BallCircleDetailRecUserItemPresenter
import com.cynoria.modules.home.business.ballcircle.vhs.BallCircleDetailRecUserPresenter
import com.cynoria.modules.mine.service.ResultCallback
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * 球圈详情 Tab 列表 Presenter。
 */
class BallDetailTabPresenter(
    private val ballCircleId: String?,
    private val tabType: Int,
) : IBallDetailTabPresenter {

    /**
     * Set by attachView and cleared by onDestroy; null means results are discarded.
     */
    private var view: IBallDetailTabView? = null
    private val model = BallDetailTabModel()
    /**
     * Everything shown so far, placeholders included; this same list object is handed to
     * setDataList.
     */
    private var dataList = mutableListOf<Any>()
    /**
     * True until a page converts to no items.
     */
    private var hasMore: Boolean = true
    /**
     * The last page that loaded successfully; it starts at 1.
     */
    private var pageIndex: Int = 1

    /**
     * 网络数据转换为列表展示数据。
     */
    private fun convertResponse(response: BallTabsResponse?): MutableList<Any>? {
        // Null on a detached view or an empty source list; onSuccess treats both as an empty page.
        view ?: return null
        val sourceList = response?.list
        if (sourceList.isNullOrEmpty()) {
            return null
        }

        // Entries whose data is neither type are skipped, and so are articles the factory returns
        // null for.
        return sourceList.fold(mutableListOf<Any>()) { acc, item ->
            when (val data = item.data) {
                is BallCircleArticleListModel -> {
                    ArticlePresenterFactory.createItem(data)?.apply {
                        // onArticleFollowClick is declared further down but is set at
                        // construction, before any response can arrive.
                        followClickListener = onArticleFollowClick
                        actionListener = object : ArticleItemBinder {
                            override fun bind(item: HomeListSimpleArticlePresenter?, position: Int) {
                            }
                        }
                    }?.let { uiItem ->
                        acc.add(uiItem)
                    }
                }
                is BallCircleDetailRecUserModel -> {
                    val sourceUsers = data.list
                    // A recommended-user block with no users is left out entirely.
                    if (!sourceUsers.isNullOrEmpty()) {
                        BallCircleDetailRecUserPresenter(data).also { uiPresenter ->
                            val subItems = mutableListOf<BallCircleDetailRecUserItemPresenter>()
                            // The list is assigned before it is filled; it is the same object, so
                            // the added sub-items are still seen.
                            uiPresenter.items = subItems
                            sourceUsers.forEach { subItems.add(BallCircleDetailRecUserItemPresenter(it)) }
                            acc.add(uiPresenter)
                        }
                    }
                }
            }
            acc
        }
    }

    private fun toggleFollow(presenter: BaseSelfRefreshPresenter<*>?, model: CommonUserModel?) {
        // 0 becomes 1 and 1 becomes 0; any other state, or a null model, returns without sending a
        // request.
        val targetState = when (model?.followState) {
            0 -> 1
            1 -> 0
            else -> return
        }
        // The result is ignored, and model.followState is not updated here.
        UserFollowManager.getInstance().changeFollowState(model?.id, targetState, object : ResultCallback {
            override fun onResult(success: Boolean, errorCode: Int?) {
            }
        })
    }

    override fun attachView(view: IBallDetailTabView) {
        this.view = view
    }

    /**
     * 拉取当前 Tab 列表。
     * @param refresh true 为刷新（请求第一页）；false 为加载下一页。
     */
    override fun loadData(refresh: Boolean) {
        // This reduces to 1 on refresh and pageIndex + 1 otherwise; with pageIndex 3, a refresh
        // asks for 1 and a next page asks for 4.
        val requestPageIndex = pageIndex + if (refresh) {
            1 - pageIndex
        } else {
            1
        }
        model.fetchData(
            BallCircleListRequest(
                listType = tabType,

                page = requestPageIndex,
                ballCircleId = ballCircleId
            ),
            object : BusinessResponseCallback<BallTabsResponse>() {
                override fun onSuccess(response: BallTabsResponse?) {
                    val currentView = view ?: return
                    // pageIndex moves only on success, so a failed next page is asked for again
                    // with the same number.
                    pageIndex = requestPageIndex
                    val newItems = convertResponse(response) ?: mutableListOf()
                    // This counts converted items, so a page whose entries are all skipped also
                    // ends paging.
                    hasMore = newItems.isNotEmpty()
                    if (refresh) {
                        dataList.clear()
                        if (newItems.isEmpty()) {
                            // A page-1 load with no items shows a single no-data placeholder
                            // instead of an empty list.
                            dataList.add(EmptyStateFactory.createNoData())
                        } else {
                            dataList.addAll(newItems)
                        }
                        currentView.setDataList(dataList)
                        // Load-more is turned on after every successful page-1 load, even an empty
                        // one.
                        currentView.setLoadMoreEnabled(true)
                    } else {
                        dataList.addAll(newItems)
                        // Only the new page goes to the view; dataList already holds it as well.
                        currentView.appendDataList(newItems)
                        currentView.finishRefresh(true, hasMore)
                    }
                }

                override fun onError(e: Exception?, exception: BusinessRequestException?) {
                    val currentView = view ?: return
                    // A failed page-1 load shows an error placeholder only over an empty list; it
                    // carries the exception message, or an empty text when there is none. Any
                    // items already shown are kept.
                    if (refresh && dataList.isEmpty()) {
                        dataList.add(EmptyStateFactory.createCustom(msg = exception?.message ?: ""))

                        currentView.setDataList(dataList)
                    }
                    if (refresh) {
                        currentView.setLoadMoreEnabled(false)
                    } else {
                        // A failed next page is reported with success false and hasMore false.
                        currentView.finishRefresh(false, false)
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        view = null
        model.onDestroy()
    }

    /**
     * 文章关注按钮点击：切换作者关注状态。
     */
    private val onArticleFollowClick: (HomeListSimpleArticlePresenter?, Int) -> Unit = { item, _ ->
        toggleFollow(item, item?.itemData?.author)
    }
}
