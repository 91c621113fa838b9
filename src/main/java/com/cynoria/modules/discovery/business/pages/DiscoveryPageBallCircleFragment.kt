/*
 * Fills a discovery tab with ball circle posts loaded page by page. The base fragment's refresh
 * and load-more gestures call loadData, which sends a request tagged with this fragment. The
 * callback wraps each model in a presenter and passes the rows to the base fragment's list
 * methods. The page counter moves forward only on success, and onDestroy cancels any requests
 * still tagged with this fragment.
 */
package com.cynoria.modules.discovery.business.pages

import com.cynoria.modules.businesscommon.ballcircle.vhs.BallCircleItemListener
import com.cynoria.modules.businesscommon.ballcircle.vhs.DiscoveryBallCirclePresenter
import com.cynoria.modules.discovery.business.model.DiscoveryPageBallCircleResp
import com.cynoria.modules.discovery.business.model.ExploreListRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class DiscoveryPageBallCircleFragment : DiscoveryPageCommonFragment(), BallCircleItemListener {
    private var currentPage = 1

    override fun loadData(isRefresh: Boolean) {
        // A refresh always asks for page 1, and load-more asks for one past the last page that
        // loaded. For example, a currentPage of 3 gives page 4.
        val page = if (isRefresh) 1 else currentPage + 1
        val request = ExploreListRequest(2, page)
        request.setTag(this)
        NetworkClient.getInstance().send(request, object : BusinessResponseCallback<DiscoveryPageBallCircleResp?>() {
            override fun onSuccess(resp: DiscoveryPageBallCircleResp?) {
                // Callbacks can arrive after the view is gone, so they stop here before touching
                // the list.
                if (isViewUncreated()) {
                    return
                }

                // This is set only on success, so after a failed load-more the next attempt asks
                // for the same page again.
                currentPage = page
                val items = parseItems(resp)
                if (isRefresh) {
                    val showData = items != null && items.isNotEmpty()
                    // If the first page is empty, the loading placeholders are shown and load-more
                    // is marked as having no more data.
                    showList(if (showData) items else createLoadingItems(), showData)
                } else {
                    appendList(items, items != null && items.isNotEmpty())
                }
            }

            override fun onError(e: Exception?, error: BusinessRequestException?) {
                if (isViewUncreated()) {
                    return
                }

                if (isRefresh) {
                    showFirstPageList(createEmptyItems())
                } else {
                    showLoadError()
                }
            }
        })
    }

    private fun parseItems(resp: DiscoveryPageBallCircleResp?): List<Any>? {
        val list = resp?.list
        if (list.isNullOrEmpty()) {
            return null
        }

        val result = mutableListOf<Any>()
        for (model in list) {
            val presenter = DiscoveryBallCirclePresenter(model)
            presenter.listener = this
            result.add(presenter)
        }
        return result.takeIf { it.isNotEmpty() }
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkClient.getInstance().cancel(this)
    }

    override fun onBallCircleItemClick(
        presenter: DiscoveryBallCirclePresenter,
        i: Int
    ) {
    }

    override fun getEventPageName(): String {
        return "page_found_ball_circle_list"
    }

    override fun getEventPageId(): String {
        return "发现球圈列表"
    }
}
