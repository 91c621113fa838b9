/*
 * Loads one user's prediction list page by page through NetworkClient and turns it into row
 * presenters for a PredictPageView. loadPage moves currentPage and sends a PredictListRequest, and
 * the callback uses currentPage == 1 to choose between building the whole first page and appending
 * rows. The first page shows the onList rows, then a header row followed by the overList rows;
 * from later pages only the overList is used, and its entries are added to the same header. The
 * onList and overList counts are summed and compared with the server total to tell the view when
 * no data is left.
 */
package com.cynoria.modules.mine.business.persondetail.mPage

import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.vhs.ArticlePresenterFactory
import com.cynoria.modules.mine.business.persondetail.model.PersonDetailPredictResp
import com.cynoria.modules.mine.business.persondetail.model.PredictListRequest
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonPredictListPresenter
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonVoteArticlePresenter
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

import java.util.ArrayList
import java.util.Collections

/**
 * 预测-Presenter实现
 * 
 */
class PredictPagePresenterImpl(private val userId: String?) : PredictPagePresenter {

    /**View*/
    private var view: PredictPageView? = null

    /**上面预测结果的数量*/
    private var onListCount: Int = 0

    /**下面预测结果的数量*/
    private var overListCount: Int = 0

    /**页码*/
    private var currentPage: Int = 1

    /**下面列表的Header*/
    private var overListHeader: PersonPredictListPresenter? = null

    override fun bindView(v: PredictPageView) {
        this.view = v
    }

    /**
     * Refresh resets to page 1, otherwise the page advances by one before the request. The
     * callback reads currentPage afterwards, and onError steps it back after a failed load-more so
     * the next attempt asks for the same page again.
     */
    override fun loadPage(isRefresh: Boolean) {
        if (isRefresh) {
            currentPage = 1
        } else {
            currentPage++
        }

        NetworkClient.getInstance().request(
            PredictListRequest(userId, currentPage),
            object : BusinessResponseCallback<PersonDetailPredictResp>() {
                override fun onError(
                    ex: Exception?,
                    businessError: BusinessRequestException?
                ) {
                    // After onDestroy the view is null and the response is dropped.
                    if (view == null) {
                        return
                    }
                    // A failed first page replaces the list with an empty-state row and reports
                    // hasMore false, with isNoMoreData left false.
                    if (currentPage == 1) {
                        //首页失败
                        view?.showFirstPage(
                            Collections.singletonList(
                                EmptyStateFactory.createEmptyState(false)
                            )
                        )
                        view?.onRefreshFinished(
                            false,
                            false
                        )
                    } else {
                        //加载更多失败
                        currentPage--
                        view?.appendItems(null)
                        view?.onLoadMoreFinished(
                            false,
                            false
                        )
                    }
                }

                override fun onSuccess(data: PersonDetailPredictResp?) {
                    if (view == null) {
                        return
                    }
                    // A null response counts as total 0.
                    val total = data?.total ?: 0
                    if (currentPage == 1) {
                        // Counts are taken from the raw lists, not from how many presenters the
                        // factory built, because they are compared with the server total.
                        onListCount = data?.onList?.size ?: 0
                        overListCount = data?.overList?.size ?: 0
                        val firstItems = buildFirstPageItems(data)
                        if (firstItems == null || firstItems.isEmpty()) {
                            //空显示
                            view?.showFirstPage(
                                Collections.singletonList(
                                    EmptyStateFactory.createEmptyPlaceholder(false)
                                )
                            )
                        } else {
                            view?.showFirstPage(firstItems)
                        }
                        // Example: onList 2, overList 10, total 15 gives 12 != 15, so load-more
                        // stays on; a next page with 3 overList items raises overListCount to 13,
                        // and 2 + 13 == 15 sets isNoMoreData. An empty first page with total 0
                        // also gives 0 == 0.
                        view?.onRefreshFinished(
                            true,
                            total == onListCount + overListCount
                        )
                    } else {
                        //加载更多
                        val appendItems = buildMoreItems(data?.overList)
                        // Counted before the view is told, so the comparison below includes this
                        // page.
                        overListCount += data?.overList?.size ?: 0
                        view?.appendItems(appendItems)
                        view?.onLoadMoreFinished(
                            true,
                            total == onListCount + overListCount
                        )
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        view = null
    }

    /**构建首页数据*/
    private fun buildFirstPageItems(data: PersonDetailPredictResp?): ArrayList<Any>? {
        // Articles for which the factory returns null get no row. Each overList article is added
        // twice: as a PersonVoteArticlePresenter in the header's sub-list and as its own row after
        // the header. Null is returned instead of an empty list, so the caller shows the empty
        // placeholder.
        val list = ArrayList<Any>()
        data?.onList?.forEach {
            ArticlePresenterFactory.createPresenter(
                it, enableInnerAction = false
            )?.let { p ->
                list.add(p)
            }
        }
        data?.overList?.let {
            // An empty overList adds no header, and overListHeader keeps whatever value it had
            // before.
            if (it.isEmpty()) {
                return@let
            }
            val subList = ArrayList<PersonVoteArticlePresenter>()
            // The header is added before the loop, so it sits above the overList rows.
            overListHeader = PersonPredictListPresenter().also { hp ->
                hp.items = subList
            }
            list.add(overListHeader!!)
            it.forEach { article ->
                subList.add(
                    PersonVoteArticlePresenter(
                        article
                    )
                )
                ArticlePresenterFactory.createPresenter(
                    article, enableInnerAction = false
                )?.let { p ->
                    list.add(p)
                }
            }
        }
        return if (list.isEmpty()) {
            null
        } else {
            list
        }
    }

    /**添加更多数据*/
    private fun buildMoreItems(overList: List<CommonArticleModel>?): ArrayList<Any> {
        // Uses the same two-part split as the first page. A null overList gives an empty list,
        // which appendItems in the view then ignores.
        val list = ArrayList<Any>()

        val subList = ArrayList<PersonVoteArticlePresenter>()
        overList?.forEach {
            subList.add(
                PersonVoteArticlePresenter(
                    it
                )
            )
            ArticlePresenterFactory.createPresenter(
                it, enableInnerAction = false
            )?.let { p ->
                list.add(p)
            }
        }
        //添加到之前的Header中
        overListHeader?.appendItems(subList)

        return list
    }
}
