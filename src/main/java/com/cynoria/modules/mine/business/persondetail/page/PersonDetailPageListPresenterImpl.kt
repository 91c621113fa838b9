/*
 * Loads one user's published articles page by page and pushes them to an attached
 * PersonDetailPublishView. A refresh asks for page 1 and replaces the list, falling back to a
 * no-data or retry-button placeholder when nothing comes back. A load-more asks for the next page,
 * appends it and reports whether more may follow. Responses become item presenters through
 * ArticlePresenterFactory, and every callback returns early once onDestroy has cleared the view.
 */
package com.cynoria.modules.mine.business.persondetail.page

import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.article.vhs.ArticlePresenterFactory
import com.cynoria.modules.mine.business.persondetail.model.PersonDetailPageListResp
import com.cynoria.modules.mine.business.persondetail.model.PublishListRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class PersonDetailPageListPresenterImpl(private val userId: String?) : PersonDetailPublishPresenter {
    private var view: PersonDetailPublishView? = null
    private var pageIndex = 1
    private var hasMore = true
    private var hasContent = false

    override fun attachView(view: PersonDetailPublishView) {
        this.view = view
    }

    override fun onDestroy() {
        view = null
    }

    override fun loadPublishList(isRefresh: Boolean) {
        // The page counter is committed only in onSuccess with a view attached, so with pageIndex
        // 3 a load-more requests 4, and a failed request leaves 3 for the retry.
        val requestPage = if (isRefresh) 1 else pageIndex + 1
        val body = PublishListRequest(userId, requestPage)
        NetworkClient.getInstance().request(body, object : BusinessResponseCallback<PersonDetailPageListResp?>() {
            override fun onSuccess(resp: PersonDetailPageListResp?) {
                if (view == null) return
                pageIndex = requestPage
                val items = convertArticles(resp)
                // convertArticles yields null exactly when the list is missing or no entry
                // converts, so hasMore becomes false in those cases.
                hasMore = items?.isNotEmpty() == true
                if (isRefresh) {
                    if (items.isNullOrEmpty()) {
                        hasContent = false
                        view?.showListData(listOf(EmptyStateFactory.createNoData(false)))
                    } else {
                        hasContent = true
                        view?.showListData(items)
                    }
                    view?.setParentVisible(true)
                } else {
                    view?.appendListData(items)
                    view?.finishLoading(true, hasMore)
                }
            }

            override fun onError(exception: Exception?, e1: BusinessRequestException?) {
                if (view == null) return
                if (isRefresh) {
                    hasContent = false
                    view?.showListData(listOf(EmptyStateFactory.createButtonState(false)))
                    view?.setParentVisible(false)
                } else {
                    view?.finishLoading(false, false)
                }
            }
        })
    }

    /**
     * Drops entries the factory cannot turn into a presenter and returns null instead of an empty
     * list, so callers only have to test one case.
     */
    private fun convertArticles(resp: PersonDetailPageListResp?): ArrayList<Any>? {
        val list = resp?.list ?: return null
        val items = ArrayList<Any>()
        for (item in list) {
            val presenter = ArticlePresenterFactory.createItem(item, titleReal = false)
            if (presenter != null) {
                items.add(presenter)
            }
        }
        return items.takeIf { it.isNotEmpty() }
    }
}
